/*
 * Plays short sound effects through one shared SoundPool, keyed by name. init must run first,
 * because loadSound and playSound both use the static pool and map it creates; loadSound loads
 * each name once, and playSound plays at the music stream's current volume unless the game is
 * muted.
 */
package org.welmelin.braineelite.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import org.welmelin.braineelite.GameData;

public class AudioPlayer {
	
	private static SoundPool soundPool;
	private static HashMap<String, Integer> soundsMap;
	private static AudioManager audioManager;
	
	public static void init(AudioManager am){
		audioManager = am;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundsMap = new HashMap<String, Integer>();
	}
	
	public static void loadSound(String soundName, Context context, int resourceID){
		if( !soundsMap.containsKey(soundName) ){
			soundsMap.put(soundName, soundPool.load(context, resourceID, 1));
		}
	}
	
	public static void playSound(String soundName, float speed){
		if(!GameData.isMuted()){		
			// The volume is the stream level as a fraction of its maximum, so level 7 of 15 gives
			// about 0.47 on both channels.
			float volume = ((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(soundsMap.get(soundName), volume, volume, 1, 0, speed);
		}
	}

}
