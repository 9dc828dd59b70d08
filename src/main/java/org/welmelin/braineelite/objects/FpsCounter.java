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
	
	/**
	 * The corners hold the other elements and the pads fill the middle of the smaller side, so the
	 * counter goes to the middle of the top edge on a tall screen and of the left edge on a wide one.
	 */
	public void draw(Canvas canvas){
		String text = Integer.toString(fps);
		if (canvas.getWidth() > canvas.getHeight())
			canvas.drawText(text, 5, canvas.getHeight() / 2f, paint);
		else
			canvas.drawText(text, (canvas.getWidth() - paint.measureText(text)) / 2, paint.getTextSize(), paint);
	}
	
}
