/*
 * Tests the corner buttons and the back key by driving MainActivity through GameScreen. Each test
 * launches over its own saved text, listens out the opening, taps buttons and answers dialogs. It
 * then checks the shared GameData state, the button colours and the saved file. The mode switch
 * and back both act at once below level 3 and ask first from level 3.
 */
package org.welmelin.braineelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.welmelin.braineelite.GameScreen.MODE;
import static org.welmelin.braineelite.GameScreen.MUTE;
import static org.welmelin.braineelite.GameScreen.TL;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * True when the red channel is above both green and blue; colourOf samples one pixel in a
     * button's top band, and this tells its red state from its plain one.
     */
    private static boolean reddish(int colour) {
        return Color.red(colour) > Color.green(colour) && Color.red(colour) > Color.blue(colour);
    }

    @Test
    public void theModeButtonSwitchesModesAsksFromLevel3AndRestartsAtLevel1() throws Exception {
        // With this saved text, the first mode tap switches from classic to Brainee and also shows
        // the modes description.
        GameScreen game = GameScreen.started("0 0 1 false false true");
        // Draining the opening sounds first means the taps below meet a quiet game screen.
        game.listen();
        int braineeImage = game.colourOf(MODE);
        game.tapCorner(MODE);
        assertEquals(GameData.MODE_BRAINEE, GameData.getMode());
        assertEquals(GameData.MESSAGE_GAMEMODES, game.message());
        game.answer(DialogInterface.BUTTON_POSITIVE);
        // The colour is only read after a frame has redrawn the button, and it is compared with
        // the sample taken while still in classic.
        game.frames(1);
        assertTrue(reddish(game.colourOf(MODE)) && !reddish(braineeImage));
        AlertDialog description = game.dialog();
        // A second tap at level 1 switches back without asking, and the latest dialog is still the
        // same object, so no description is shown twice.
        game.tapCorner(MODE);
        assertSame(description, game.dialog());
        assertEquals(GameData.MODE_CLASSIC, GameData.getMode());

        // Two completed levels bring the current level to 3, from which a switch asks and pauses.
        game.playLevel();
        game.playLevel();
        game.tapCorner(MODE);
        assertEquals(GameData.MESSAGE_SWITCH_GAMEMODE, game.message());
        assertTrue(GameData.isPaused());
        game.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(GameData.MODE_CLASSIC, GameData.getMode());
        assertEquals(3, GameData.getCurrentLevel());
        game.tapCorner(MODE);
        // Cancelling with back acts like the negative answer: the game unpauses and the mode stays
        // classic.
        game.backOnDialog();
        assertFalse(GameData.isPaused());
        assertEquals(GameData.MODE_CLASSIC, GameData.getMode());

        game.tapCorner(MODE);
        // The positive answer switches to Brainee, unpauses and restarts at level 1, where the
        // round waits for a centre tap, so nothing is heard.
        game.answer(DialogInterface.BUTTON_POSITIVE);
        game.frames(1);
        assertFalse(GameData.isPaused());
        assertEquals(GameData.MODE_BRAINEE, GameData.getMode());
        assertEquals(1, GameData.getCurrentLevel());
        assertTrue(game.listen().isEmpty());
        // Against the starting text, the classic best is now 2 from the two completed levels, the
        // mode is 2 and the last flag has turned false.
        assertEquals("2 0 2 false false false", game.savedFile());
    }

    @Test
    public void theMuteButtonSilencesTheGameFadesItsIconAndIsSaved() throws Exception {
        GameScreen game = GameScreen.started("0 0 1 false false false");
        game.listen();
        // The icon starts plain because the fourth saved field is false.
        assertFalse(reddish(game.colourOf(MUTE)));
        game.tapCorner(MUTE);
        assertTrue(GameData.isMuted());
        // Muting is written to the file at once, turning the fourth field true.
        assertEquals("0 0 1 true false false", game.savedFile());
        game.frames(4);
        assertTrue(reddish(game.colourOf(MUTE)));
        // Clearing first means the check sees only the sound of this TL tap, whose sound is btn1.
        game.sounds().clearPlayed();
        game.tapPad(TL);
        assertFalse(game.sounds().wasResourcePlayed(R.raw.btn1));

        // Tapping again unmutes, and the same pad is heard again.
        game.tapCorner(MUTE);
        game.tapPad(TL);
        assertTrue(game.sounds().wasResourcePlayed(R.raw.btn1));
        game.frames(4);
        assertFalse(reddish(game.colourOf(MUTE)));
    }

    @Test
    public void helpShowsTheWelcomeAndLetsTheModesDescriptionShowAgain() throws Exception {
        GameScreen game = GameScreen.started("0 0 1 false false false");
        game.listen();
        // With these saved flags false, no dialog is up after the start.
        assertNull(game.dialog());
        game.tapCorner(GameScreen.HELP);
        assertEquals(GameData.MESSAGE_WELCOME, game.message());
        game.answer(DialogInterface.BUTTON_POSITIVE);
        // After help, the mode tap shows the modes description even though the saved text did not
        // ask for it.
        game.tapCorner(MODE);
        assertEquals(GameData.MESSAGE_GAMEMODES, game.message());
    }

    @Test
    public void backEndsTheGameAtOnceBelowLevel3AndAsksFromLevel3() throws Exception {
        GameScreen game = GameScreen.started("0 0 1 false false false");
        game.listen();
        // After one level the current level is 2, so back finishes the activity without a dialog.
        game.playLevel();
        game.back();
        assertTrue(game.activity.isFinishing());

        // The reset keeps dialog() from returning the first launch's dialogs, and null relaunches
        // over the file that launch saved.
        ShadowAlertDialog.reset();
        game = GameScreen.started(null);
        game.listen();
        game.playLevel();
        game.playLevel();
        game.back();
        assertEquals(GameData.MESSAGE_EXIT, game.message());
        assertTrue(GameData.isPaused());
        game.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(GameData.isPaused());
        assertFalse(game.activity.isFinishing());
        game.back();
        // Cancelling the exit dialog with back leaves the game running and unpaused, like the
        // negative answer.
        game.backOnDialog();
        assertFalse(GameData.isPaused());
        assertFalse(game.activity.isFinishing());
        game.back();
        game.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.activity.isFinishing());
    }
}
