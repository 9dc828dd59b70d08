package org.welmelin.braineelite.objects;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FpsCounter {

	public int fps = 0;
	protected Paint paint;
	
	/**
	 * Sets up opaque white text at size 32.
	 */
	public FpsCounter(){
		paint = new Paint();
		paint.setARGB(255, 255, 255, 255);
		paint.setTextSize(32f);
	}
	
	public void draw(Canvas canvas){
	}
	
}
