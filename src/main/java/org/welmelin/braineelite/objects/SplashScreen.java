/*
 * Shows a full-screen splash image on black and counts a delay down by one on each draw. A sound
 * plays partway through, and at zero the image is hidden and the activity's loading starts.
 */
package org.welmelin.braineelite.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import org.welmelin.braineelite.GameData;
import org.welmelin.braineelite.MainActivity;
import org.welmelin.braineelite.engine.AudioPlayer;
import org.welmelin.braineelite.engine.BitmapHolder;

public class SplashScreen extends CustomButton {

	private static final int SPLASH_TIME = 41;
	private static final int SOUND_DELAY = 15;
	
	protected int delay = 0;

	public SplashScreen(RectF rect) {
		super(rect, 1);

		delay = SPLASH_TIME;
	}

    @Override
	public void draw(Canvas canvas) {

		// Background.
		canvas.drawColor(Color.BLACK);
		
		super.draw(canvas);
		
		// The delay stays at zero, so this branch, including loadStuff, runs again on every later
		// draw of this object.
		if (delay == 0) {
			paints[0].setAlpha(0);
						
			// A frame rate below 23 at the end of the splash turns off 32-bit colors.
			if (GameData.thread.getFps() < 23) {
				GameData.colors32bit = false;
			}
			
			((MainActivity)GameData.getActivity()).loadStuff();
		}
		else {
			// Starting at 41, the delay equals 15 on the 27th draw, which is when the sound plays.
			if (delay == SOUND_DELAY) {
				AudioPlayer.playSound("babyoh", 1f);
			}
							
			delay--;
		}
	}
	
	@Override
	public void generateBitmaps() {
		super.generateBitmaps();
		
		bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("splash"), resizedWidth, resizedHeight);
	}
	
	@Override
	public boolean hitTest(float x,  float y) {
		//Touches anywhere are accepted.
		return true;
	}
}
