/*
 * Keeps one looping MediaPlayer in a static field, so every instance's start and stop act on the
 * same sound; start builds the player only when none exists, and stop releases it so the next
 * start builds a fresh one.
 */
package com.lorlaza.ninja.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class SinglePlayer {
	private SinglePlayer() {
		
	}

	private static SinglePlayer SINGLE;
	
	static MediaPlayer player = null;
	
	public static SinglePlayer getInstance() {
		return SINGLE == null ? new SinglePlayer() : SINGLE;
	}
	
	//PLAY THE SOUND
	public void start(Context context,int sound) {
		Log.i("start", "start");
		if (player == null) {
	        player = MediaPlayer.create(context, sound);
	        player.setLooping(true);
	    }
        // While a player exists, the sound argument is ignored, and a playing player is left
        // running rather than restarted.
        if(!player.isPlaying()) {
            Log.i("player", player.toString());
            player.start();
        }
	}
	
	//STOP THE SOUND
	public void stop() {
		Log.i("stop", "stop");
        if (player != null) {
		    Log.i("player", player.toString());
		    player.stop();
		    player.release();
		    player = null;
        } else {
        	Log.i("player", "null");
        }
	}
	
}
