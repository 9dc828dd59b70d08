/*
 * Tests how rounds play through GameScreen: each listens to the replayed pads, taps them back and
 * checks the level, the sequences and the score texts. It also checks highscores, the saved file
 * and what happens at each mode's last level. playLevel taps the centre when nothing plays,
 * because a round at level 1 waits for that tap. GameData is static, so tests read and reset it
 * between launches.
 */
package org.welmelin.braineelite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.welmelin.braineelite.GameScreen.BL;
import static org.welmelin.braineelite.GameScreen.BR;
import static org.welmelin.braineelite.GameScreen.CENTER;
import static org.welmelin.braineelite.GameScreen.TL;
import static org.welmelin.braineelite.GameScreen.TR;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    @Test
    public void aClassicRoundGrowsByOnePadAndAWrongPadGoesBackToLevel1() throws Exception {
        // With the fifth saved field true, the pads sound once each in the order 4, 3, 2, 1, 0,
        // and then the welcome is up.
        GameScreen game = GameScreen.started("0 0 1 false true true");
        assertEquals(asList(CENTER, BL, BR, TR, TL), game.listen());
        assertEquals(GameData.MESSAGE_WELCOME, game.message());
        game.answer(DialogInterface.BUTTON_POSITIVE);

        // The welcome shows once: the next start does not show it.
        ShadowAlertDialog.reset();
        // Answering the welcome is saved, so the relaunch over that file shows no dialog.
        game = GameScreen.started(null);
        game.listen();
        assertNull(game.dialog());

        // Before the round starts, a pad tap plays its own sound (TR is btn2) but starts no replay
        // and leaves level 1.
        game.tapPad(TR);
        assertTrue(game.sounds().wasResourcePlayed(R.raw.btn2));
        assertTrue(game.listen().isEmpty());
        assertEquals(1, GameData.getCurrentLevel());

        List<Integer> first = game.playLevel();
        assertEquals(1, first.size());
        assertEquals(2, GameData.getCurrentLevel());
        List<Integer> second = game.playLevel();
        // Classic keeps the previous sequence as its prefix and adds one pad per level.
        assertEquals(first, second.subList(0, 1));
        assertEquals(3, GameData.getCurrentLevel());

        List<Integer> third = game.listen();
        assertEquals(second, third.subList(0, 2));
        // (first + 1) % 5 always differs from the first pad: TL 0 gives TR 1, and CENTER 4 gives
        // TL 0. The wrong pad plays fail and drops back to level 1, which waits for the centre
        // again.
        game.tapPad((third.get(0) + 1) % 5);
        assertTrue(game.sounds().wasResourcePlayed(R.raw.fail));
        assertEquals(1, GameData.getCurrentLevel());
        assertTrue(game.listen().isEmpty());
        game.tapPad(CENTER);
        assertEquals(1, game.listen().size());
    }

    @Test
    public void braineeModeGivesEachLevelANewSequenceAsLongAsTheLevel() throws Exception {
        // The third field 2 starts in Brainee.
        GameScreen game = GameScreen.started("0 0 2 false false false");
        game.listen();
        List<Integer> previous = game.playLevel();
        boolean renewed = false;
        // Every level's sequence must match the level in length. One prefix change over four
        // levels is enough, since a new random sequence may repeat an old prefix.
        for (int level = 2; level <= 5; level++) {
            List<Integer> heard = game.playLevel();
            assertEquals(level, heard.size());
            renewed |= !heard.subList(0, previous.size()).equals(previous);
            previous = heard;
        }
        assertTrue(renewed);
    }

    @Test
    public void theLevelTextShowsTheScoreAndTheCurrentModesBest() throws Exception {
        // Best shows the classic best 7 in classic. After switching at level 2, which needs no
        // answer, the score is 0 and Best shows the Brainee best 3.
        GameScreen game = GameScreen.started("7 3 1 false false false");
        game.listen();
        assertTrue(game.texts.containsAll(asList("Score 0", "Best 7")));
        game.playLevel();
        game.frames(1);
        assertTrue(game.texts.containsAll(asList("Score 1", "Best 7")));
        game.tapCorner(GameScreen.MODE);
        game.frames(1);
        assertTrue(game.texts.containsAll(asList("Score 0", "Best 3")));
    }

    @Test
    public void completedLevelsAreTheModesBestAndAllThatIsSavedIsReadBackAtTheNextStart() throws Exception {
        // The classic best starts at 1. Completing level 1 only equals it, so no newhighscore
        // sound plays. Level 2 beats it and plays the sound. Level 3 raises it again without the
        // sound, once the played list has been cleared.
        GameScreen game = GameScreen.started("1 5 1 false false true");
        game.listen();
        game.playLevel();
        assertEquals(1, GameData.getHighscoreClassic());
        assertFalse(game.sounds().wasResourcePlayed(R.raw.newhighscore));
        game.playLevel();
        assertEquals(2, GameData.getHighscoreClassic());
        assertTrue(game.sounds().wasResourcePlayed(R.raw.newhighscore));
        game.sounds().clearPlayed();
        game.playLevel();
        assertFalse(game.sounds().wasResourcePlayed(R.raw.newhighscore));
        assertEquals("3 5 1 false false true", game.savedFile());

        // Zeroing the in-memory values and the flag first means the checks after the relaunch can
        // only pass if they were read from the file.
        GameData.setHighscoreClassic(0);
        GameData.setHighscoreBrainee(0);
        GameMessages.showGamemodesMessage = false;
        game = new GameScreen(null);
        assertEquals(3, GameData.getHighscoreClassic());
        assertEquals(5, GameData.getHighscoreBrainee());
        assertTrue(GameMessages.showGamemodesMessage);
    }

    @Test
    public void completingLevel10InClassicOpensTheStorePageAndRestartsTheRound() throws Exception {
        reachTheLimit("0 0 1 false false false", 10);
    }

    @Test
    public void completingLevel8InBraineeOpensTheStorePageAndRestartsTheRound() throws Exception {
        reachTheLimit("0 0 2 false false false", 8);
    }

    /**
     * Plays limit - 1 levels without starting any activity. Completing the limit-th level, whose
     * sequence has limit pads, opens the store page, makes the best equal the limit and restarts
     * at level 1.
     */
    private void reachTheLimit(String saved, int limit) throws Exception {
        GameScreen game = GameScreen.started(saved);
        game.listen();
        for (int level = 1; level < limit; level++)
            game.playLevel();
        assertNull(shadowOf(game.activity).getNextStartedActivity());
        assertEquals(limit, game.playLevel().size());

        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.welmelin.brainee", store.getDataString());
        assertEquals(limit, GameData.getCurrentHighscore());
        assertEquals(1, GameData.getCurrentLevel());
        assertTrue(game.listen().isEmpty());
        game.tapPad(CENTER);
        assertEquals(1, game.listen().size());
    }
}
