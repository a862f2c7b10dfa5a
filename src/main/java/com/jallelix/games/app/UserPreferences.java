package com.jallelix.games.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallelix.games.common.Env;

/**
 * The player's sound choices, kept in shared preferences so that they outlive a restart. Both are
 * on until the player turns them off.
 */
public class UserPreferences {
	private static final String PREFERENCES = "user_preferences";
	private static final String KEY_MUSIC = "music_on";
	private static final String KEY_SOUND_FX = "sound_fx_on";

	private static UserPreferences mInstance;

	private UserPreferences(){
	}

	public static synchronized UserPreferences getInstance(){
		if(mInstance == null){
			mInstance = new UserPreferences();
		}
		return mInstance;
	}

	private SharedPreferences preferences(){
		return Env.mAplicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public boolean isMusicOn(){
		return preferences().getBoolean(KEY_MUSIC, true);
	}

	public boolean isSoundFxOn(){
		return preferences().getBoolean(KEY_SOUND_FX, true);
	}

	public void setMusicState(boolean on){
		preferences().edit().putBoolean(KEY_MUSIC, on).apply();
	}

	public void setSoundFxState(boolean on){
		preferences().edit().putBoolean(KEY_SOUND_FX, on).apply();
	}
}
