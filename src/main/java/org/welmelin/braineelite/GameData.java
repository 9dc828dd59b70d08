/*
 * Process-wide static state shared by the view, the render thread and the activity: mode, level,
 * highscores, mute and message flags, plus handles to the thread and the game buttons. Six of
 * these values are saved as space-separated tokens in a private file. setActivity must come first,
 * because readData and writeData use the stored activity as their Context, and setActivity loads
 * the file right away. The mode, mute and high-score setters save again on every change.
 */
package org.welmelin.braineelite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.welmelin.braineelite.engine.AudioPlayer;
import org.welmelin.braineelite.objects.BraineeButtons;

public class GameData {
    public static final String MESSAGE_SWITCH_GAMEMODE = "Do you want to switch mode?";
    public static final String MESSAGE_EXIT = "Do you want to exit?";
    public static final String MESSAGE_WELCOME = "Hello and welcome to Brainee Simon! The rules of the game are very simple: watch the lights and try to repeat the sequence. There are  two modes of sequence generation: \"Classic\" and \"Brainee\". Tap on the \"modes\" button in the bottom right corner to learn more.";
    public static final String MESSAGE_GAMEMODES = "This button switches between classic Simon mode and Brainee mode. In Brainee mode the sequence of buttons generates randomly each time. It is more difficult than classic mode, so get ready!";
    /**
     * Display density and scaled density, filled in by MainActivity from the display metrics.
     */
    public static float dp;
    public static float sp;
    public static boolean gameStarted = false;
    public static final int MODE_CLASSIC = 1;


    public static AnimationThread thread;
    public static BraineeButtons buttons;

    public static boolean colors32bit = true;

    public static final int MODE_BRAINEE = 2;
    private static Activity activity;
    private static boolean muted = false;
    /**
     * volatile, so a change made on one thread is seen by the others that read it.
     */
    private static volatile boolean paused = false;

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean paused) {
        GameData.paused = paused;
    }

    public static boolean isMuted() {
        return muted;
    }

    public static void setMuted(boolean muted) {
        GameData.muted = muted;
        writeData();
    }

    /**
     * Holds MODE_CLASSIC or MODE_BRAINEE. It is saved and restored as a plain int.
     */
    private static int mode = MODE_CLASSIC;

    private static int currentLevel = 1;
    private static int highscoreClassic = 0;
    private static int highscoreBrainee = 0;

    /**
     * The new-highscore sound is armed again only when the level is set to 0, so it plays at most
     * once between resets.
     */
    private static boolean playHighscoreSound = true;


    public static final String FILENAME_DATA = "gamedata5";

    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        GameData.mode = mode;
        writeData();
    }

    /**
     * Any value other than MODE_CLASSIC, including an unexpected one read from the file, switches
     * to classic.
     */
    public static void switchMode(){
        if (mode == MODE_CLASSIC)
            setMode(GameData.MODE_BRAINEE);
        else
            setMode(GameData.MODE_CLASSIC);
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        GameData.activity = activity;
        // Loading here means the saved settings take effect as soon as the activity is registered.
        readData();
    }

    public static int getCurrentLevel() {
        return currentLevel;
    }

    public static void setCurrentLevel(int currentLevel) {
        GameData.currentLevel = currentLevel;
        if (currentLevel == 0)
            playHighscoreSound = true;
    }

    /**
     * The high score is checked against the level just cleared, before any increment. At the cap
     * the level is not raised. Instead a view intent opens the market URI and the buttons fail.
     * For example, classic at level 9 goes to 10, and at level 10 it stays 10. The current level
     * is returned in both cases.
     */
    public static int levelUp() {
        autoSetCurrentHighscore();
        if ((getMode() == MODE_BRAINEE && getCurrentLevel() >= 8) || (getMode() == MODE_CLASSIC && getCurrentLevel() >= 10)){
            Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
            marketLaunch.setData(Uri.parse("market://details?id=org.welmelin.brainee"));
            GameData.getActivity().startActivity(marketLaunch);
            buttons.fail(false);
        }
        else
            setCurrentLevel(getCurrentLevel() + 1);
        return getCurrentLevel();
    }

    public static int getHighscoreClassic() {
        return highscoreClassic;
    }

    public static void setHighscoreClassic(int highscoreClassic) {
        GameData.highscoreClassic = highscoreClassic;
    }

    public static int getHighscoreBrainee() {
        return highscoreBrainee;
    }

    public static void setHighscoreBrainee(int highscoreBrainee) {
        GameData.highscoreBrainee = highscoreBrainee;
    }

    /**
     * Only a strictly higher level counts. For example, classic with highscore 5 and level 6
     * stores 6 and saves; a later level 6 changes nothing.
     */
    public static void autoSetCurrentHighscore(){
        if (mode == MODE_CLASSIC && currentLevel > highscoreClassic){
            if (playHighscoreSound) AudioPlayer.playSound("newhighscore", 1.0f);
            playHighscoreSound = false;
            setHighscoreClassic(currentLevel);
            writeData();
        } else if (mode == MODE_BRAINEE && currentLevel > highscoreBrainee){
            if (playHighscoreSound) AudioPlayer.playSound("newhighscore", 1.0f);
            playHighscoreSound = false;
            setHighscoreBrainee(currentLevel);
            writeData();
        }
    }

    /**
     * Falls back to 0 when the mode is neither known value.
     */
    public static int getCurrentHighscore(){
        if (mode == MODE_CLASSIC)
            return highscoreClassic;
         else if (mode == MODE_BRAINEE)
            return highscoreBrainee;
        else return 0;
    }

    /**
     * Below level 3 there is too little progress to ask before exiting.
     */
    public static boolean isDataValuable() {
        return getCurrentLevel() >= 3;
    }

    public static void readData() {
        // The scanner is null when the file does not exist yet, as on a first run. Every value
        // then keeps its default.
        Scanner sc = getScanner(activity, FILENAME_DATA);
        if (sc != null) {
            // Tokens are read in exactly the order writeData writes them. A file cut short or
            // holding another type is read up to its first bad token; the rest keep their values.
            try {
                highscoreClassic = sc.nextInt();
                highscoreBrainee = sc.nextInt();
                mode = sc.nextInt();
                muted = sc.nextBoolean();
                GameMessages.showWelcomeMessage = sc.nextBoolean();
                GameMessages.showGamemodesMessage = sc.nextBoolean();
            } catch (NoSuchElementException e) {
            } finally {
                sc.close();
            }
        }
    }

    /**
     * Writes one line of six tokens, overwriting the file. The order must match readData token for
     * token, or values would load into the wrong fields.
     */
    public static void writeData(){
        BufferedWriter writer = getWriter(activity, FILENAME_DATA);
        try {
            writer.write(highscoreClassic + " " + highscoreBrainee + " " + mode
                    + " " + muted + " " + GameMessages.showWelcomeMessage
                    + " " + GameMessages.showGamemodesMessage);
            writer.close();
        } catch (IOException e) {
            Log.e("Highscore not saved", "Unable to save highscores. IOException");
        }
    }

    public static BufferedWriter getWriter(Context context, String filename) {
        BufferedWriter writer = null;
        try {
            FileOutputStream fos = context.openFileOutput(filename,Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
        } catch (FileNotFoundException e) {
            Log.e("getWriter", "File not found when writing to a file. What the hell?");
        }
        return writer;
    }



    /**
     * Returns null rather than throwing when the file is missing, which readData checks for.
     */
    public static Scanner getScanner(Context context, String filename) {
        Scanner sc = null;
        try {
            FileInputStream fis = context.openFileInput(filename);
            sc = new Scanner(fis);
        } catch (FileNotFoundException e) {
        }

        return sc;
    }


}
