/*
 * Draws one game pad as two layers, the normal image and a pressed image that flashes and fades,
 * and moves it like a spring towards its layout position. The grayed flag darkens the normal layer
 * step by step, and press lights the pad and plays the sound that is loaded under the pad's name.
 */
package org.welmelin.braineelite.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.RectF;

import org.welmelin.braineelite.engine.AudioPlayer;
import org.welmelin.braineelite.engine.BitmapHolder;

public class BraineeButton extends CustomButton {

	public final static String PRESSED_POSTFIX = "p";
	public final static String GRAYED_POSTFIX = "b";
	private String name;
	/**
	 * The layout position that the spring pulls posX and posY towards.
	 */
	protected float destinationX;
	protected float destinationY;
	protected float speedX;
	protected float speedY;

	/**
	 * grayedAmount is the grey level multiplied into the normal layer, moving between 100 when
	 * grayed and 255 at full brightness.
	 */
	public boolean grayed = false;
	public int grayedAmount = 255;

	public BraineeButton(String resourceName, RectF dimensionsRect) {
		super(dimensionsRect, 2);
		name = resourceName;
		
		// disable lighting for original bitmap
		paints[0].setColorFilter(new ColorFilter());
	}

	public void setInitialOffset(int screenWidth, int screenHeight) {
		// Pushes the pad 30 percent further out from the screen centre so that it springs inwards;
		// on a 1000 pixel wide screen a destination of 800 starts at 860.
		posX += (destinationX - (float) screenWidth / 2) * 0.3f;
		posY += (destinationY - (float) screenHeight / 2) * 0.3f;
	}

	@Override
	protected void generateDestinationRect(int screenWidth, int screenHeight) {
		super.generateDestinationRect(screenWidth, screenHeight);

		destinationX = posX;
		destinationY = posY;

		setInitialOffset(screenWidth, screenHeight);
	}

	public void generateBitmaps() {
		super.generateBitmaps();
		
		bitmaps[0] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap(name), resizedWidth, resizedHeight);
		bitmaps[1] = BitmapHolder.getResizedBitmap(BitmapHolder.getBitmap(name + PRESSED_POSTFIX), resizedWidth, resizedHeight);
	}

	public void draw(Canvas canvas) {
		if(!isDisabled()){
			float friction = 0.7f;
			float elasticity = 0.4f;
			
			// Speed gains 0.4 of the remaining distance and then keeps 0.7 of itself each frame,
			// which gives a damped settle on the destination.
			speedX += (destinationX - posX) * elasticity;
			speedY += (destinationY - posY) * elasticity;
	
			posX += speedX;
			posY += speedY;
	
			speedX *= friction;
			speedY *= friction;
	
			// The pressed layer loses 40 alpha per frame, so a full flash at 255 is gone after
			// seven frames.
			changeAlpha(paints[1], -40, 0, 255);
			
			if(grayed){
				grayedAmount = changeValue(grayedAmount, -45, 100, 255);
			}else{
				grayedAmount = changeValue(grayedAmount, +45, 100, 255);
			}
			
			// Multiplying by an equal grey on all channels dims the image without tinting it.
			LightingColorFilter lf = new LightingColorFilter(Color.rgb(grayedAmount, grayedAmount, grayedAmount), 1);
			paints[0].setColorFilter(lf);
	
			super.draw(canvas);
		}
	}

	public void press() {
		light();
		AudioPlayer.playSound(name, 1);
	}

	public void light() {
		paints[1].setAlpha(255);
	}

	/**
	 * Moves the pad by up to r in each direction; the spring in draw pulls it back.
	 */
	public void displace(float r) {
		posX += Math.random() * r * 2 - r;
		posY += Math.random() * r * 2 - r;
	}

}
