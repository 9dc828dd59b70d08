/*
 * The activity that starts the game and manages its lifetime. onCreate resets the run state,
 * registers itself with GameData (which loads the saved settings), records screen density, goes
 * full screen, loads the splash assets and installs the AnimationView that creates the render
 * thread. loadStuff loads the remaining sounds and bitmaps, picking 16-bit image variants when
 * 32-bit colour is off, then builds the game objects. The back key asks for confirmation once
 * progress is worth keeping, and onDestroy stops the render thread and waits for it to end.
 */
package org.welmelin.braineelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.welmelin.braineelite.engine.AudioPlayer;
import org.welmelin.braineelite.engine.BitmapHolder;
import org.welmelin.braineelite.engine.FontHolder;

public class MainActivity extends Activity {

    AnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        GameData.gameStarted = false;
        // setCurrentLevel does not save, so it is safe before setActivity has provided a Context.
        GameData.setCurrentLevel(1);

        super.onCreate(savedInstanceState);
        // Must run before anything that saves data, since writeData opens the file through this
        // activity.
        GameData.setActivity(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        GameData.sp = dm.scaledDensity;
        GameData.dp = dm.density;

        // bye bye title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before setContentView, which is required for it to take
        // effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // No window background is drawn; doDraw fills the whole canvas black every frame.
        getWindow().setBackgroundDrawable(null);

        // The splash assets are loaded before the view whose constructor creates the splash
        // screen.
        loadSplash();

        animationView = new AnimationView(this);

        setContentView(animationView);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private void loadSplash() {

        // The player is initialised before the first sound is loaded.
        AudioPlayer.init((AudioManager) getSystemService(Activity.AUDIO_SERVICE));
        BitmapHolder.loadBitmap("splash", R.drawable.splash, getResources());
        AudioPlayer.loadSound("babyoh", this, R.raw.babyoh);
    }


    /**
     * The format change is posted to the UI thread, so this can run from another thread. Some
     * keys, such as "tl", name both a sound and a bitmap. createStuff runs last, once every asset
     * key has been loaded.
     */
    public void loadStuff() {
        if (!GameData.colors32bit)
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animationView.holder.setFormat(PixelFormat.RGB_565);
                animationView.holder.setFormat(PixelFormat.RGB_565);
            }
        });
        // load custom font
        FontHolder.loadFont("Blatant.ttf", getResources());
        // sounds
        AudioPlayer.loadSound("tl", this, R.raw.btn1);
        AudioPlayer.loadSound("tr", this, R.raw.btn2);
        AudioPlayer.loadSound("br", this, R.raw.btn3);
        AudioPlayer.loadSound("bl", this, R.raw.btn4);
        AudioPlayer.loadSound("center", this, R.raw.btn5);
        AudioPlayer.loadSound("newhighscore", this, R.raw.newhighscore);

        AudioPlayer.loadSound("click", this, R.raw.click);

        AudioPlayer.loadSound("fail", this, R.raw.fail);
        // bitmaps
        BitmapHolder.loadBitmap("background", R.drawable.background, getResources());
        BitmapHolder.loadBitmap("speaker", R.drawable.speaker, getResources());
        BitmapHolder.loadBitmap("mute", R.drawable.mute, getResources());
        BitmapHolder.loadBitmap("helpp", R.drawable.helpp, getResources());
        BitmapHolder.loadBitmap("help", R.drawable.help, getResources());
        BitmapHolder.loadBitmap("mode_brainee", R.drawable.mode_brainee, getResources());
        BitmapHolder.loadBitmap("mode_classic", R.drawable.mode_classic, getResources());
        // The same keys get either the 16-bit or the full-colour images, so the drawing code does
        // not need to know which set is loaded.
        if (!GameData.colors32bit){
            BitmapHolder.loadBitmap("tl", R.drawable.tl16, getResources());
            BitmapHolder.loadBitmap("tr", R.drawable.tr16, getResources());
            BitmapHolder.loadBitmap("bl", R.drawable.bl16, getResources());
            BitmapHolder.loadBitmap("br", R.drawable.br16, getResources());
            BitmapHolder.loadBitmap("center", R.drawable.center16, getResources());
            BitmapHolder.loadBitmap("tlp", R.drawable.tlp16, getResources());
            BitmapHolder.loadBitmap("trp", R.drawable.trp16, getResources());
            BitmapHolder.loadBitmap("blp", R.drawable.blp16, getResources());
            BitmapHolder.loadBitmap("brp", R.drawable.brp16, getResources());
            BitmapHolder.loadBitmap("centerp", R.drawable.centerp16, getResources());
        } else {
            BitmapHolder.loadBitmap("tl", R.drawable.tl, getResources());
            BitmapHolder.loadBitmap("tr", R.drawable.tr, getResources());
            BitmapHolder.loadBitmap("bl", R.drawable.bl, getResources());
            BitmapHolder.loadBitmap("br", R.drawable.br, getResources());
            BitmapHolder.loadBitmap("center", R.drawable.center, getResources());
            BitmapHolder.loadBitmap("tlp", R.drawable.tlp, getResources());
            BitmapHolder.loadBitmap("trp", R.drawable.trp, getResources());
            BitmapHolder.loadBitmap("blp", R.drawable.blp, getResources());
            BitmapHolder.loadBitmap("brp", R.drawable.brp, getResources());
            BitmapHolder.loadBitmap("centerp", R.drawable.centerp, getResources());
        }

        animationView.createStuff();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // A repeat count of 0 ignores auto-repeat while the key is held, so only one dialog opens.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            showAreYouSureDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    private void showAreYouSureDialog(){
        // Below level 3 the activity closes without asking.
        if (!GameData.isDataValuable()){
            finish();
            return;
        }
        // The game stays paused while the dialog is up. Each button, and cancelling the dialog,
        // clears the flag again.
        GameData.setPaused(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(GameData.getActivity());
        builder.setMessage(GameData.MESSAGE_EXIT).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                GameData.setPaused(false);
                finish();
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        GameData.setPaused(false);
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        GameData.setPaused(false);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // we have to tell thread to shut down & wait for it to finish, or else
        // it might touch the Surface after we return and explode
        boolean retry = true;
        // The flag is cleared first so run leaves its loop. join then waits for the thread to end,
        // and an interrupt simply retries until it does.
        GameData.thread.setRunning(false);
        while (retry) {
            try {
                GameData.thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        finish();
    }

}
