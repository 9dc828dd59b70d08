/*
 * Decodes drawable resources once into a name-keyed static cache and makes scaled, optionally
 * rotated copies for the screen elements. The colour depth of each decode follows
 * GameData.colors32bit at the time of the first load, and getBitmap returns null for a name that
 * was never loaded.
 */
package org.welmelin.braineelite.engine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.HashMap;

import org.welmelin.braineelite.GameData;

public class BitmapHolder {

	private static HashMap<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();

	public static void loadBitmap(String name, int drawableID, Resources resources) {
		// A name that is already cached is kept as it is, even if a different drawableID is passed
		// later.
		if (!bitmapMap.containsKey(name)) {
			BitmapFactory.Options myOptions = new BitmapFactory.Options();

            myOptions.inDither=true;
            // ARGB_8888 keeps alpha and full colour; RGB_565 uses half the memory per pixel.
            // Dithering softens the banding that the reduced depth causes.
            if(GameData.colors32bit){
            	myOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;
            }else{
            	myOptions.inPreferredConfig=Bitmap.Config.RGB_565;
            }
			
			bitmapMap.put(name, BitmapFactory.decodeResource(resources, drawableID, myOptions));
		}
	}

	public static Bitmap getBitmap(String name) {
		return bitmapMap.get(name);
	}

	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		return getResizedBitmap(bm, newWidth, newHeight, 0);
	}

	/**
	 * Scales each axis on its own and then rotates. A 200x100 source asked for 400x50 gets scales
	 * 2 and 0.5, and a 90 degree turn makes the result newHeight wide and newWidth tall.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight, float rotation) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.setScale(scaleWidth, scaleHeight);
		if(rotation != 0){
			matrix.postRotate(rotation);
		}

		// "RECREATE" THE NEW BITMAP
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

}
