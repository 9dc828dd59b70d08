/*
 * Draws a two-line text display. The large light line shows the current level minus one, and the
 * smaller grey line shows the high score. Both lines are placed from fixed offsets scaled by
 * GameData.sp.
 */
package org.welmelin.braineelite.objects;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.welmelin.braineelite.GameData;
import org.welmelin.braineelite.engine.FontHolder;

public class LevelText extends CustomButton {

	public LevelText(RectF rect) {
		super(rect, 0);
		
		// Index 0 styles the score line and index 1 the best line; draw() uses both entries.
		paints = new Paint[2];
		paints[0] = new Paint();
		paints[0].setTextSize(25*GameData.sp);
		paints[0].setARGB(255, 228, 228, 228);
		paints[0].setAntiAlias(true);
		paints[0].setTypeface(FontHolder.getFont("Blatant.ttf"));
		
		paints[1] = new Paint();
		paints[1].setTextSize(18*GameData.sp);
		paints[1].setARGB(255, 115, 115, 115);
		paints[1].setAntiAlias(true);
		paints[1].setTypeface(FontHolder.getFont("Blatant.ttf"));
	}

	@Override
	protected void generateDestinationRect(int width, int height) {
		// Do nothing
	}
	
	@Override
	public void draw(Canvas canvas) {
		// A level at or below zero is treated as 1, so after the decrement the score is at least
		// 0; level 5 shows as 4.
		int level = 1;
		if (GameData.getCurrentLevel() > 0) {
			level = GameData.getCurrentLevel();
		}
		
		level--;
		
		String textScore = Integer.toString(level);
		String textBest = Integer.toString(GameData.getCurrentHighscore());
		int addX = 15;
		int addY = 15;
		
		// Portrait adds labels and moves text to the (7,7) offset, so the score baseline is
		// (17, 22)*sp instead of (25, 30)*sp.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			textScore = "Score " + textScore;
			textBest = "Best " + textBest;
			addX = 7;
			addY = 7;
		}
		
		canvas.drawText(textScore, (addX+10)*GameData.sp, (addY+15)*GameData.sp, paints[0]);	
		canvas.drawText(textBest, (addX+10)*GameData.sp, (addY+40)*GameData.sp, paints[1]);
	}
}
