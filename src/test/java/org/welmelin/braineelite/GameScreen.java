package org.welmelin.braineelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.welmelin.braineelite.engine.AudioPlayer;

/**
 * The host's part in the tests: launches MainActivity over a given saved file, hands it frames
 * through AnimationView.doDraw and touches at the elements' places, and listens to what it plays.
 */
class GameScreen {
    static final int TL = 0, TR = 1, BR = 2, BL = 3, CENTER = 4;
    static final int[] PAD_SOUNDS = {R.raw.btn1, R.raw.btn2, R.raw.btn3, R.raw.btn4, R.raw.btn5};
    /** Corner buttons: dp from the left or top edge (negative: right or bottom), width in parts of the smaller side. */
    static final float[] MUTE = {7, -7, 0.14f}, HELP = {-7, 7, 0.12f}, MODE = {-9, -9, 0.22f};

    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final AnimationView view;
    final List<String> texts = new ArrayList<>();
    Bitmap bitmap;
    private Canvas canvas;

    /** Launches over the saved file given as its text, or over the one there when null. */
    GameScreen(String saved) throws Exception {
        if (saved != null)
            try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(GameData.FILENAME_DATA, 0)) {
                out.write(saved.getBytes());
            }
        GameData.setPaused(false);
        GameData.setCurrentLevel(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = activity.animationView;
    }

    /** Launches and draws the splash's 42 frames, after which the game screen stands. */
    static GameScreen started(String saved) throws Exception {
        GameScreen game = new GameScreen(saved);
        game.frames(42);
        return game;
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            if (bitmap == null || bitmap.getWidth() != view.getWidth() || bitmap.getHeight() != view.getHeight()) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        texts.add(text);
                        super.drawText(text, x, y, paint);
                    }
                };
            }
            texts.clear();
            view.doDraw(canvas);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void tap(float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tapPad(int pad) {
        float quarter = Math.min(view.getWidth(), view.getHeight()) / 4f;
        tap(view.getWidth() / 2f + new int[] {-1, 1, 1, -1, 0}[pad] * quarter,
                view.getHeight() / 2f + new int[] {-1, -1, 1, 1, 0}[pad] * quarter);
    }

    float[] place(float[] corner) {
        float half = Math.min(view.getWidth(), view.getHeight()) * corner[2] / 2;
        float x = corner[0] * GameData.dp, y = corner[1] * GameData.dp;
        return new float[] {x >= 0 ? x + half : view.getWidth() + x - half, y >= 0 ? y + half : view.getHeight() + y - half, half};
    }

    void tapCorner(float[] corner) {
        float[] place = place(corner);
        tap(place[0], place[1]);
    }

    /** The colour drawn in the top band of a corner button, above its word. */
    int colourOf(float[] corner) {
        float[] place = place(corner);
        return bitmap.getPixel((int) place[0], (int) (place[1] - place[2] * 0.7f));
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back pressed while a dialog is up, which cancels it as a touch outside does. */
    void backOnDialog() {
        dialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String message() {
        return dialog() == null ? null : shadowOf(dialog()).getMessage().toString();
    }

    void answer(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    ShadowSoundPool sounds() throws Exception {
        Field pool = AudioPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((android.media.SoundPool) pool.get(null));
    }

    /** Draws frames until the pads have been quiet for 40 of them, and returns the pads heard. */
    List<Integer> listen() throws Exception {
        List<Integer> heard = new ArrayList<>();
        for (int quiet = 0; quiet < 40; quiet++) {
            sounds().clearPlayed();
            frames(1);
            for (int pad = 0; pad < PAD_SOUNDS.length; pad++)
                if (sounds().wasResourcePlayed(PAD_SOUNDS[pad])) {
                    heard.add(pad);
                    quiet = 0;
                }
        }
        return heard;
    }

    /** Listens to the replay, tapping the centre first when the round waits for it, and repeats it. */
    List<Integer> playLevel() throws Exception {
        List<Integer> heard = listen();
        if (heard.isEmpty()) {
            tapPad(CENTER);
            heard = listen();
        }
        for (int pad : heard)
            tapPad(pad);
        return heard;
    }

    String savedFile() throws Exception {
        try (Scanner sc = new Scanner(activity.openFileInput(GameData.FILENAME_DATA))) {
            return sc.nextLine();
        }
    }
}
