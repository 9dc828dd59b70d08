/*
 * Runs the game's own frame loop for five seconds over ShadowBitmapSurfaceView, idling the main
 * looper every 20 ms so that work posted to the main thread runs. It then writes the last frame to
 * target/start.png and prints the fps, mode, level and best. It asserts nothing and only produces
 * output.
 */
package org.welmelin.braineelite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * Plays the host's part: launches MainActivity, gives its SurfaceView a surface and lets the
 * game's own AnimationThread run the splash and the game screen for a few seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowBitmapSurfaceView.BitmapSurfaceHolder surface =
                ((ShadowBitmapSurfaceView) Shadow.extract(activity.animationView)).surface();
        surface.create();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();

        File picture = new File("target/start.png");
        // The bitmap is the one that lockCanvas keeps drawing into from the loop's thread, and it
        // is encoded while the holder's monitor is held.
        synchronized (surface) {
            try (FileOutputStream out = new FileOutputStream(picture)) {
                surface.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("Screen " + picture.getAbsolutePath() + ": fps " + GameData.thread.getFps()
                + ", mode " + (GameData.getMode() == GameData.MODE_CLASSIC ? "classic" : "Brainee")
                + ", level " + GameData.getCurrentLevel() + ", best " + GameData.getCurrentHighscore());
        // Tearing the activity down ends the loop thread.
        controller.pause().stop().destroy();
    }
}
