/*
 * Draws the full-screen background, centred, rotating the one landscape source image when the
 * screen is taller than it is wide.
 */
package org.welmelin.braineelite.objects;

import android.graphics.RectF;

import org.welmelin.braineelite.engine.BitmapHolder;

public class BackgroundImage extends CustomButton {

	public BackgroundImage() {
		// Right and bottom hold half-sizes, so 0.5 doubled covers the whole screen, and left and
		// top of 0 put the centre at mid-screen.
		super(new RectF(0, 0, 0.5f, 0.5f), 1);
	}

	@Override
	protected void generateDestinationRect(int screenWidth, int screenHeight) {
		// Unlike the base class, the size follows each screen side rather than the smaller side,
		// so the image stretches to 1080x1920 on such a screen.
		resizedWidth = (int) (screenWidth * dimensionsRect.right * 2);
		resizedHeight = (int) (screenHeight * dimensionsRect.bottom * 2);
		
		float screenSmallestSide = Math.min(screenWidth, screenHeight);
		
		posX = (float) screenWidth / 2 + screenSmallestSide / 2 * dimensionsRect.left;
		posY = (float) screenHeight / 2 + screenSmallestSide / 2 * dimensionsRect.top;
	}
	
	@Override
	public void generateBitmaps() {
		super.generateBitmaps();
		
		// On a tall screen the target size is passed swapped and turned 90 degrees, so the result
		// is still resizedWidth by resizedHeight.
		if(resizedHeight > resizedWidth){
			bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("background"), resizedHeight, resizedWidth, 90);
		}else{
			bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap("background"), resizedWidth, resizedHeight);
		}
	}
}
