/*
 * Toggles between the classic and brainee game modes when pressed, and shows whichever image
 * matches the current mode. When GameData reports data worth keeping, the switch waits behind a
 * confirmation dialog, and the game stays paused while that dialog is open. The switch itself sets
 * the level to 0, which the pad logic picks up on its next frame.
 */
package org.welmelin.braineelite.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.welmelin.braineelite.GameData;
import org.welmelin.braineelite.GameMessages;
import org.welmelin.braineelite.engine.AudioPlayer;
import org.welmelin.braineelite.engine.BitmapHolder;

public class GameModeButton extends CustomButton{

	public GameModeButton(RectF dimensionsRect) {
		super(dimensionsRect, 2);
	}

	/**
	 * Pauses while the dialog is open. Both answers unpause before acting, and so does cancelling it.
	 */
	public void askConfirmation() {
		GameData.setPaused(true);
		// GameData.getActivity() supplies the context the dialog is built on.
		AlertDialog.Builder builder = new AlertDialog.Builder(GameData.getActivity());
		builder.setMessage(GameData.MESSAGE_SWITCH_GAMEMODE)
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   GameData.setPaused(false);
		        	   AudioPlayer.playSound("click", 1);
		        	   process();
		           }
		       })
		       .setNegativeButton("No", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   GameData.setPaused(false);
		        	   AudioPlayer.playSound("click", 1);
		               dialog.cancel();
		           }
		       })
		       .setOnCancelListener(new DialogInterface.OnCancelListener() {
		           public void onCancel(DialogInterface dialog) {
		        	   GameData.setPaused(false);
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Level 0 is the signal for BraineeButtons to restart on its next draw.
	 */
	protected void process(){
		GameData.switchMode();
		GameData.setCurrentLevel(0);
	}
	
	@Override
	public void press() {
		super.press();
		AudioPlayer.playSound("click", 1);
		// Without valuable data the mode switches at once, with no dialog.
		if(GameData.isDataValuable()){
			askConfirmation();
		}else{
			process();
		}
		
		GameMessages.showModeDescription();
	}

	@Override
	public void draw(Canvas canvas) {
		// Classic mode shows layer 1 (mode_brainee), and any other mode shows layer 0 (mode_classic).
		if(GameData.getMode() == GameData.MODE_CLASSIC){
			paints[0].setAlpha(0);
			paints[1].setAlpha(255);
		}else{
			paints[0].setAlpha(255);
			paints[1].setAlpha(0);
		}
		
		super.draw(canvas);
	}

	public void generateBitmaps(){
		super.generateBitmaps();
		// Layer 0 is the classic image and layer 1 is the brainee image, matching the alpha choice
		// in draw.
		bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("mode_classic"), resizedWidth, resizedHeight);
		bitmaps[1] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("mode_brainee"), resizedWidth, resizedHeight);
	}
}
