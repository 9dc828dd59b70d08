package org.welmelin.braineelite;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Draws and updates at most about 25 times per second on its own thread. AnimationView starts it
 * once, and MainActivity.onDestroy stops it.
 */
public class AnimationThread extends Thread {

    /** Handle to the surface manager object we interact with */
    private SurfaceHolder surfaceHolder;

    /** Used to figure out elapsed time between frames */
    private long mLastTime;
    private volatile boolean mPaused;
    private volatile boolean mRun;
    /**
     * 1000 / 25 = 40 ms, so a frame runs only once more than 40 ms have passed since the previous
     * one.
     */
    public static final int UPDATE_DELAY = 1000/25;

    private int frameSamplesCollected = 0;
    private int frameSampleTime = 0;
    private int fps = 0;

    private long lastStep = 0;

    private AnimationView animationView;

    public AnimationThread(SurfaceHolder surfaceHolder, AnimationView animationView) {
        // get handles to some important objects
        this.surfaceHolder = surfaceHolder;
        this.animationView = animationView;

    }

    public int getFps() {
        return fps;
    }

    /**
     * Whether the physics update & animation are paused.
     */
    public boolean isPaused(){
        return mPaused;
    }

    public void setPaused(boolean isPaused) {
        mPaused = isPaused;

    }

    public boolean isRunning() {
        return mRun;
    }

    public void setRunning(boolean isRunning) {
        mRun = isRunning;
    }

    @Override
    public void run() {
        lastStep = System.currentTimeMillis();
        while (mRun) {
            if (mPaused){
                try {
                    // While paused, poll every 100 ms without touching the surface.
                    this.sleep(100);
                    continue;
                } catch (InterruptedException e) {
                    Log.e("Fatal error", "Thread cannot sleep");
                    e.printStackTrace();
                }
            }

            if (System.currentTimeMillis() - lastStep <= UPDATE_DELAY){
                try {
                    // Short sleeps keep the wait cheap while still waking close to the 40 ms mark.
                    this.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // It's time to update and draw!

            lastStep = System.currentTimeMillis();

            Canvas c = null;
            try {
                c = surfaceHolder.lockCanvas(null);
                // Null when the surface went after the pause check; surfaceDestroyed pauses next.
                if (c == null)
                    continue;
                // Update and draw together under the holder's lock so nothing else locking the
                // same holder interleaves with a frame.
                synchronized (surfaceHolder) {
                    updatePhysics();
                    doDraw(c);
                }
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (c != null) {
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }

    }

    /**
     * Collects frame timings and recomputes the fps every 10 frames.
     */
    private void updatePhysics() {
        long now = System.currentTimeMillis();

        // mLastTime is 0 only before the first frame, which has no interval to measure.
        if (mLastTime != 0){
            int time = (int)(now - mLastTime);
            frameSampleTime += time;
            frameSamplesCollected++;
            if (frameSamplesCollected == 10) {
                // Ten intervals summing to 400 ms give 10000 / 400 = 25 fps.
                fps = 10000 / frameSampleTime;
                frameSampleTime = 0;
                frameSamplesCollected = 0;
            }
        }
        mLastTime = now;
    }

    /**
     * Passes the current fps to the view and lets it draw to the provided
     * Canvas.
     */
    private void doDraw(Canvas canvas) {
        animationView.fpsCounter.fps = fps;
        animationView.doDraw(canvas);
    }

}
