/*
 * Two show-once help dialogs whose flags are saved along with the game data. Each setter writes
 * the file immediately through GameData.writeData. Both dialogs clear their flag and save before
 * showing, so each appears once unless it is forced. showTutorial posts its work to the UI thread,
 * while showModeDescription builds its dialog on the caller's thread.
 */
package org.welmelin.braineelite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

public class GameMessages {
    public static boolean showWelcomeMessage = true;
    public static boolean showGamemodesMessage = true;

    public static boolean isShowWelcomeMessage() {
        return showWelcomeMessage;
    }

    public static void setShowWelcomeMessage(boolean showWelcomeMessage) {
        GameMessages.showWelcomeMessage = showWelcomeMessage;
        GameData.writeData();
    }

    public static boolean isShowGamemodesMessage() {
        return showGamemodesMessage;
    }

    public static void setShowGamemodesMessage(boolean showGamemodesMessage) {
        GameMessages.showGamemodesMessage = showGamemodesMessage;
        GameData.writeData();
    }

    public static void showTutorial(boolean force){
        // force shows the welcome text even after it has been seen once.
        if (!force && !showWelcomeMessage)
            return;
        // The flag is cleared and saved before the dialog appears, so it will not show again on
        // the next start.
        setShowWelcomeMessage(false);
        // Posting to the UI thread lets this be called from the render or touch path.
        GameData.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameData.getActivity());
                builder.setMessage(GameData.MESSAGE_WELCOME).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                // The message view exists only after show, which is why it is looked up afterward
                // so the text can be centred.
                TextView messageText = alert.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
            }
        });
    }

    /**
     * No force option here: it shows only while the flag is set.
     */
    public static void showModeDescription(){
        if (!showGamemodesMessage)
            return;
        setShowGamemodesMessage(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(GameData.getActivity());
        builder.setMessage(GameData.MESSAGE_GAMEMODES).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

}
