/*
 * A full-screen SurfaceView that owns an ordered list of drawable, touchable ButtonLike objects.
 * At first the list holds only the splash screen; createStuff later replaces it with the game
 * objects. The render thread kept in GameData.thread calls doDraw, which draws the list front to
 * back, while touches walk the same list in reverse. Surface callbacks start that thread once and
 * afterwards only pause or resume it. Size and focus changes re-run every object's layout.
 */
package org.welmelin.braineelite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Vector;

import org.welmelin.braineelite.objects.BackgroundImage;
import org.welmelin.braineelite.objects.BraineeButtons;
import org.welmelin.braineelite.objects.ButtonLike;
import org.welmelin.braineelite.objects.CustomButton;
import org.welmelin.braineelite.objects.FpsCounter;
import org.welmelin.braineelite.objects.GameModeButton;
import org.welmelin.braineelite.objects.HelpButton;
import org.welmelin.braineelite.objects.LevelText;
import org.welmelin.braineelite.objects.MuteButton;
import org.welmelin.braineelite.objects.SplashScreen;

// SurfaceView is able to draw on a separate thread
class AnimationView extends SurfaceView implements SurfaceHolder.Callback {

    //buttons
    SurfaceHolder holder;
    public BackgroundImage background;
    public MuteButton muteButton;
    public HelpButton helpButton;
    public GameModeButton gameModeButton;
    public LevelText levelText;
    public FpsCounter fpsCounter = new FpsCounter();


    /**
     * List order is draw order: index 0 is painted first and ends up at the back. Touches walk it
     * the other way.
     */
    Vector<ButtonLike> someButtons = new Vector<ButtonLike>();

    SplashScreen splash;
	
	// constructor
	public AnimationView(Context context) {
		super(context);

        // The splash goes into the list before the render thread exists, so the first frame
        // already has it.
        createSplash();
        holder = getHolder();
        holder.setFormat(PixelFormat.RGBA_8888);
        // register our interest in hearing about changes to our surface
        holder.addCallback(this);
        // create thread only; it's started in surfaceCreated()
        GameData.thread = new AnimationThread(holder, this);
    }

    public void  createSplash() {
        // buttons
        splash = new SplashScreen(new RectF(0,0,0.25f,0.25f));
        someButtons.add(splash);

    }

    public void  createStuff() {
        // Clearing drops the splash, so it is neither drawn nor hit-tested from here on.
        someButtons.clear();
        // buttons
        muteButton = new MuteButton(new RectF(7,-7,0.07f,0.07f));
        helpButton = new HelpButton(new RectF(-7,7,0.06f,0.06f));
        muteButton.snapMode = CustomButton.SNAP_CORNER_PIXELS;
        helpButton.snapMode = CustomButton.SNAP_CORNER_PIXELS;
        gameModeButton = new GameModeButton(new RectF(-9,-9,0.11f,0.11f));
        gameModeButton.snapMode = CustomButton.SNAP_CORNER_PIXELS;
        levelText = new LevelText(new RectF(10,10,0,0));
        background = new BackgroundImage();
        background.snapMode = CustomButton.SNAP_CENTER;
        // Built from the view's current size and published in GameData, where levelUp calls fail
        // on it.
        GameData.buttons = new BraineeButtons(getResources(),getWidth(),getHeight());
        // rest
        someButtons.add(background);
        someButtons.add(GameData.buttons);
        someButtons.add(muteButton);
        someButtons.add(helpButton);
        someButtons.add(gameModeButton);
        someButtons.add(levelText);

        // Lays out the new objects at once instead of waiting for the next size or focus event.
        updateAll(getWidth(), getHeight());
    }

    private void updateAll(int fullWidth, int fullHeight){
        for (ButtonLike curButtonLike : someButtons)
            curButtonLike.updateLook(getResources().getConfiguration().orientation,
                    fullWidth, fullHeight);
    }

    @Override

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        updateAll(getWidth(), getHeight());
    }
    /* From SurfaceHolder.Callback */
    public void surfaceChanged(SurfaceHolder holder,
                               int format, int width,
                               int height) {

    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh){
        // The new size is passed in because getWidth and getHeight may not reflect it yet.
        updateAll(w, h);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // start the thread here so that we don't busy-wait in run()
        // waiting for the surface to be created
        GameData.thread.setPaused(false);

        // A Thread can be started only once. On later surface creations the running thread is just
        // unpaused.
        if (!GameData.thread.isRunning()) {
            GameData.thread.setRunning(true);
            GameData.thread.start();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is paused, not stopped, so it can resume drawing when a new surface arrives.
        GameData.thread.setPaused(true);
    }

    public void doDraw(Canvas canvas){
        // clear canvas
        canvas.drawColor(0xFF000000);
        //draw everything
        int buttonsCount = someButtons.size();
        // The size is read once per frame, and each object is drawn in list order, back to front.
        for (int i = 0; i < buttonsCount; i++){
            ButtonLike curButtonLike = someButtons.get(i);
            curButtonLike.draw(canvas);
        }
        fpsCounter.draw(canvas);
    }

    public boolean onTouchEvent(MotionEvent e){
        // Reverse order gives the top-most object the first chance at the touch. The loop stops at
        // the first object whose hit returns true.
        for (int i = someButtons.size()-1 ;i >=0 ; i--){
            if (someButtons.get(i).hit(e.getX(), e.getY()))
                break;
        }
        return super.onTouchEvent(e);
    }

}
