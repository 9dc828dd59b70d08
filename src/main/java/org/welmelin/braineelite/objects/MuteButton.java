/*
 * A toggle button whose muted flag lives in GameData rather than in the object, so every instance
 * reads the same state. Pressing flips the flag and plays a click, and each draw shifts the two
 * paints' alphas toward the current state.
 */
package org.welmelin.braineelite.objects;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.welmelin.braineelite.GameData;
import org.welmelin.braineelite.engine.AudioPlayer;
import org.welmelin.braineelite.engine.BitmapHolder;

public class MuteButton extends CustomButton {
	
	public MuteButton(RectF rect) {
		super(rect, 2);
	}
	
	public boolean isMuted() {
		return GameData.isMuted();
	}
	
	public void setMuted(boolean muted) {
		GameData.setMuted(muted);
	}
	
	@Override
	public void press() {
		super.press();
		
		setMuted(!isMuted());
		
		AudioPlayer.playSound("click", 1f);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		if (isMuted()) {
			// While muted, paint 0 moves by -80 and paint 1 by +80 on each draw, so the swap
			// builds over several frames.
			changeAlpha(paints[0], -80, 0, 255);
			changeAlpha(paints[1], 80, 0, 255);
		}
		else {
			changeAlpha(paints[0], 80, 0, 255);
			changeAlpha(paints[1], -80, 0, 255);
		}
	}
	
	@Override
	public void generateBitmaps() {
		super.generateBitmaps();
		
		bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("speaker"), resizedWidth, resizedHeight);
		bitmaps[1] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("mute"), resizedWidth, resizedHeight);
	}
}
