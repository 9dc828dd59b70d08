/*
 * Base screen element: it places and sizes itself from a RectF relative to the screen, then draws
 * a stack of same-sized bitmap layers centred on posX and posY. updateLook recomputes position and
 * size and then asks the subclass to rebuild its bitmaps, but only when the orientation changes.
 * Each layer has its own Paint, and a layer whose alpha is 0 is not drawn.
 */
package org.welmelin.braineelite.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import org.welmelin.braineelite.GameData;

public class CustomButton implements ButtonLike{
	
	/**
	 * The snap modes choose how generateDestinationRect reads the left and top of dimensionsRect.
	 */
	public final static int SNAP_CENTER = 1;
	public final static int SNAP_CORNER = 2;
	public final static int SNAP_CORNER_PIXELS = 3;
	
	/**
	 * bitmaps and paints run in parallel, one Paint per layer index.
	 */
	protected Bitmap[] bitmaps;
	protected Paint[] paints;
	
	protected float posX;
	protected float posY;

	protected int resizedWidth;
	protected int resizedHeight;

	protected int orientation = 0;

	/**
	 * Left and top give the position and right and bottom give half-sizes as fractions of the
	 * smaller screen side.
	 */
	protected RectF dimensionsRect;
	public int snapMode = SNAP_CENTER;
	/**
	 * Elements start disabled; only BraineeButton checks the flag, and it skips drawing while the
	 * flag is set.
	 */
	private boolean disabled = true;

	public CustomButton(RectF dimensionsRect, int imagesNumber) {
		this.dimensionsRect = dimensionsRect;
		bitmaps = new Bitmap[imagesNumber];
		paints = new Paint[imagesNumber];
		for(int i=0; i<paints.length; i++){
			paints[i]=new Paint();
		}
	}
	
	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean hit(float x, float y){
		boolean result = false;
		if (hitTest(x, y)) {
			press();
			result = true;
		}
		return result;
	}
	
	public boolean hitTest(float x, float y){
		// The half-sizes use integer division, so a 571 pixel wide element is hit within 285
		// pixels of its centre.
		return (Math.abs(posX - x) < resizedWidth / 2 && Math.abs(posY - y) < resizedHeight / 2);
	}
	
	public void press(){
		
	}

	public void draw(Canvas canvas) {
		Matrix newMatrix = new Matrix();
		newMatrix.setTranslate(posX - resizedWidth / 2, posY - resizedHeight / 2);
		
		for(int i=0; i<bitmaps.length; i++){
			if(paints[i].getAlpha() > 0){
				canvas.drawBitmap(bitmaps[i], newMatrix, paints[i]);
			}
		}
	}
	
	public static void changeAlpha(Paint paint, int inc, int min, int max){
		paint.setAlpha(changeValue(paint.getAlpha(), inc, min, max));
	}
	
	/**
	 * Clamps value plus inc to the range min to max, so changeValue(20, -40, 0, 255) gives 0 and
	 * changeValue(230, 45, 100, 255) gives 255.
	 */
	public static int changeValue(int value, int inc, int min, int max){
		if (value + inc <= min)
			return min;
		return (value + inc >= max) ? max : value + inc;
	}
	
	/**
	 * The first call always rebuilds, since orientation starts at 0, and a later size change at
	 * the same orientation is ignored.
	 */
	public void updateLook(int newOrientation, int screenWidth, int screenHeight){
		if(orientation != newOrientation){
			orientation = newOrientation;
			
			generateDestinationRect(screenWidth, screenHeight);

			generateBitmaps();
		}
	}
	
	protected void generateDestinationRect(int screenWidth, int screenHeight){
		float screenSmallestSide = Math.min(screenWidth, screenHeight);
		// On a 1080x1920 screen a half-size of 0.264 gives a 570 pixel side.
		resizedWidth = (int) (screenSmallestSide * dimensionsRect.right * 2);
		resizedHeight = (int) (screenSmallestSide * dimensionsRect.bottom * 2);
		
		// SNAP_CORNER treats left and top as fractions of the full width and height.
		if(snapMode == SNAP_CORNER){
			posX = screenWidth * dimensionsRect.left;
			posY = screenHeight * dimensionsRect.top;
		}else if(snapMode == SNAP_CORNER_PIXELS){
			// In pixel mode the offsets are scaled by GameData.dp; a negative offset is measured
			// from the right or bottom edge, and the element's edge, not its centre, lands at the
			// offset.
			if(dimensionsRect.left >= 0){
				posX = dimensionsRect.left*GameData.dp + (float) resizedWidth / 2;
			}else{
				posX = screenWidth + dimensionsRect.left*GameData.dp - (float) resizedWidth / 2;
			}
			if(dimensionsRect.top >= 0){
				posY = dimensionsRect.top*GameData.dp + (float) resizedHeight / 2;
			}else{
				posY = screenHeight + dimensionsRect.top*GameData.dp - (float) resizedHeight / 2;
			}
		}else{
			// The default measures from the screen centre in units of half the smaller side, so a
			// left of -0.5 on a 1080x1920 screen gives posX 270.
			posX = (float) screenWidth / 2 + screenSmallestSide / 2 * dimensionsRect.left;
			posY = (float) screenHeight / 2 + screenSmallestSide / 2 * dimensionsRect.top;
		}
	}

	public void generateBitmaps(){
	}

}
