/*
 * Shows a help button that flashes its pressed image when tapped and asks GameMessages to show the
 * tutorial together with the game modes message.
 */
package org.welmelin.braineelite.objects;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.welmelin.braineelite.GameMessages;
import org.welmelin.braineelite.engine.BitmapHolder;

public class HelpButton extends CustomButton{

	
	public HelpButton(RectF dimensionsRect) {
		super(dimensionsRect, 2);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// The fade runs after drawing, so the full flash is drawn once and then loses 50 alpha per
		// frame, reaching 0 after six frames.
		changeAlpha(paints[1], -50, 0, 255);
	}
	
	@Override
	public void press() {
		super.press();
		// Pressing restarts the flash at full strength.
		paints[1].setAlpha(255);
		GameMessages.setShowGamemodesMessage(true);
		GameMessages.showTutorial(true);
	}

	@Override
	public void generateBitmaps() {
		super.generateBitmaps();
		bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("help"), resizedWidth, resizedHeight);
		bitmaps[1] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("helpp"), resizedWidth, resizedHeight);
	}
	
}
