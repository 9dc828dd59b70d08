/*
 * Tests the start: the splash and its sound, the loading of the game screen, and reading a saved
 * text that was cut short. It also tests the frame loop's life with the surface, the fps text
 * drawn last, and turning the screen. Most tests hand frames in themselves through GameScreen. The
 * loop test instead uses ShadowBitmapSurfaceView and checks frame counts over real time.
 */
package org.welmelin.braineelite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.welmelin.braineelite.objects.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theSplashPlaysItsSoundThenTheGameScreenIsLoadedAndBuilt() throws Exception {
        // The constructor is used instead of started, so frames are counted from the first one.
        GameScreen game = new GameScreen("0 0 1 false false false");
        AnimationView view = game.view;
        assertTrue(view.someButtons.get(0) instanceof SplashScreen);

        // The splash sound plays on frame 27. After 41 frames the splash is still the only
        // element, and after 43 the six game screen elements stand.
        game.frames(26);
        assertFalse(game.sounds().wasResourcePlayed(R.raw.babyoh));
        game.frames(1);
        assertTrue(game.sounds().wasResourcePlayed(R.raw.babyoh));
        game.frames(14);
        assertEquals(1, view.someButtons.size());

        game.frames(2);
        assertEquals(asList(view.background, GameData.buttons, view.muteButton, view.helpButton,
                view.gameModeButton, view.levelText), view.someButtons);
        assertTrue(game.texts.containsAll(asList("Score 0", "Best 0")));
        // Frames given by the host alone measure no fps, so the 16-bit set and surface are taken.
        assertFalse(GameData.colors32bit);
        assertEquals(PixelFormat.RGB_565,
                ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder().getRequestedFormat());

        // A save cut short, as when the process is killed while writing, is read as far as it goes.
        game = GameScreen.started("");
        assertEquals(6, game.view.someButtons.size());
    }

    @Test
    @Config(shadows = ShadowBitmapSurfaceView.class)
    public void theFrameLoopDrawsWhileTheSurfaceExistsAndStopsOnDestroy() throws Exception {
        // With the bitmap surface, frames come from the loop thread, and each frame locks one
        // canvas.
        GameScreen game = new GameScreen("0 0 1 false false false");
        ShadowBitmapSurfaceView.BitmapSurfaceHolder surface = ((ShadowBitmapSurfaceView) Shadow.extract(game.view)).surface();
        surface.create();
        Thread.sleep(1000);
        int second = surface.framesLocked;
        // Between 10 and 26 frames are locked in a second.
        assertTrue("frames in a second: " + second, second >= 10 && second <= 26);

        // The surface can go between the loop's pause check and its lock, before surfaceDestroyed.
        surface.gone = true;
        Thread.sleep(200);
        assertTrue(GameData.thread.isAlive());
        // The first 200 ms lets a frame already in progress finish, so the next 400 ms must add no
        // locks.
        surface.destroy();
        Thread.sleep(200);
        int paused = surface.framesLocked;
        Thread.sleep(400);
        assertEquals(paused, surface.framesLocked);

        // Creating the surface again resumes drawing on the same thread.
        surface.create();
        Thread.sleep(400);
        assertTrue(surface.framesLocked > paused);
        game.controller.pause().stop().destroy();
        assertFalse(GameData.thread.isAlive());
    }

    @Test
    public void theFpsCounterIsDrawnAboveEveryElement() throws Exception {
        GameScreen game = GameScreen.started("0 0 1 false false false");
        // The fps is set directly. Since the last text drawn is "42", it is drawn after every
        // element.
        game.view.fpsCounter.fps = 42;
        game.frames(1);
        assertEquals("42", game.texts.get(game.texts.size() - 1));
    }

    @Test
    public void turningTheScreenLaysTheElementsOutAgainWithoutRestarting() throws Exception {
        GameScreen game = GameScreen.started("0 0 1 false false false");
        game.listen();
        game.playLevel();
        RuntimeEnvironment.setQualifiers("+land");
        // The activity survives the change as the same object, the view is now wider than tall,
        // and level 2 is kept.
        game.controller.configurationChange();
        game.frames(20);
        assertSame(game.activity, game.controller.get());
        assertTrue(game.view.getWidth() > game.view.getHeight());
        assertEquals(2, GameData.getCurrentLevel());
        assertTrue(game.texts.containsAll(asList("1", "1")));

        // Taps still land after the change because pad and corner places are computed from the
        // view's new size.
        assertEquals(2, game.playLevel().size());
        assertEquals(3, GameData.getCurrentLevel());
        game.tapCorner(GameScreen.MUTE);
        assertTrue(GameData.isMuted());
    }
}
