/*
 * Shared contract for screen elements: draw every frame, react to a touch with hit, and rebuild on
 * an orientation change.
 */
package org.welmelin.braineelite.objects;

import android.graphics.Canvas;

public interface ButtonLike {

	public void draw(Canvas canvas);
	
	public boolean hit(float x, float y);
	
	public void updateLook(int orientation, int screenWidth, int screenHeight);
	
}
