/*
 * Caches Typefaces read from the assets' fonts folder, keyed by file name; loadFont reads a file
 * only the first time a name is seen, and getFont returns null for a name that was never loaded.
 */
package org.welmelin.braineelite.engine;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontHolder {

	public final static String FONT_FOLDER = "fonts";
	
	private static HashMap<String, Typeface> fontMap = new HashMap<String, Typeface>();

	public static void loadFont(String name, Resources resources) {
		if (!fontMap.containsKey(name)) {
			Typeface typeFace = Typeface.createFromAsset(resources.getAssets(), FONT_FOLDER+"/"+name);
			fontMap.put(name,typeFace);
		}
	}

	public static Typeface getFont(String name) {
		return fontMap.get(name);
	}

}
