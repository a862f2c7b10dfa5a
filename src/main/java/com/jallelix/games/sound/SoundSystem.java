package com.jallelix.games.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.jallelix.games.common.Env;

import java.util.ArrayList;
import java.util.List;

/**
 * Music and sound effects of the game, by raw resource id. Two kinds of music, each on its own
 * MediaPlayer: the screen music of the menus and the game music of a level; effects play through
 * a SoundPool. Nothing plays while its kind is disabled.
 */
public class SoundSystem {
	private static boolean mMusicEnabled = true;
	private static boolean mSoundFXEnabled = true;
	private static float mScreenMusicVolume = 1.0f;
	private static float mGameMusicVolume = 1.0f;
	private static float mSoundFXVolume = 1.0f;

	private static final SparseIntArray mSoundFX = new SparseIntArray();
	private static final List<Integer> mStreams = new ArrayList<Integer>();
	private static SoundPool mSoundPool;
	private static MediaPlayer mScreenPlayer;
	private static MediaPlayer mGamePlayer;
	private static int mScreenMusicRes = -1;
	private static int mGameMusicRes = -1;

	private SoundSystem(){
	}

	private static Context context(){
		return Env.mAplicationContext;
	}

	/**
	 * Creates the pool for the effects, once; the effects loaded before stay loaded.
	 */
	@SuppressWarnings("deprecation")
	public static synchronized void init(){
		if(mSoundPool == null){
			mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			mSoundFX.clear();
		}
	}

	/**
	 * Called when a screen comes back: the sound system is made ready again.
	 */
	public static void onResume(){
		init();
	}

	public static synchronized void setMusicEnable(boolean enabled){
		mMusicEnabled = enabled;
		if(!enabled){
			stopMusic();
		}
	}

	public static synchronized void setSoundFXEnable(boolean enabled){
		mSoundFXEnabled = enabled;
		if(!enabled){
			stopSoundFX();
		}
	}

	public static synchronized void setScreenSoundMusicVolume(float volume){
		mScreenMusicVolume = volume;
		if(mScreenPlayer != null) mScreenPlayer.setVolume(volume, volume);
	}

	public static synchronized void setGameSoundMusicVolume(float volume){
		mGameMusicVolume = volume;
		if(mGamePlayer != null) mGamePlayer.setVolume(volume, volume);
	}

	public static synchronized void setSoundFXVolume(float volume){
		mSoundFXVolume = volume;
	}

	/**
	 * Music is streamed by a MediaPlayer made when it is played, so there is nothing to load ahead.
	 */
	public static void loadMusic(int resId){
	}

	public static synchronized void loadSoundFX(int resId){
		init();
		if(mSoundFX.indexOfKey(resId) < 0){
			mSoundFX.put(resId, mSoundPool.load(context(), resId, 1));
		}
	}

	/**
	 * Plays the looping music of a menu screen, unless it already plays.
	 */
	public static synchronized void playScreenMusic(int resId){
		if(!mMusicEnabled || (mScreenPlayer != null && mScreenMusicRes == resId && mScreenPlayer.isPlaying())){
			return;
		}
		stopScreenMusic();
		mScreenPlayer = startPlayer(resId, mScreenMusicVolume);
		mScreenMusicRes = resId;
	}

	/**
	 * Plays the looping music of a level, unless it already plays.
	 */
	public static synchronized void playMusic(int resId){
		if(!mMusicEnabled || (mGamePlayer != null && mGameMusicRes == resId && mGamePlayer.isPlaying())){
			return;
		}
		stopGameMusic();
		mGamePlayer = startPlayer(resId, mGameMusicVolume);
		mGameMusicRes = resId;
	}

	private static MediaPlayer startPlayer(int resId, float volume){
		MediaPlayer player = MediaPlayer.create(context(), resId);
		if(player != null){
			player.setLooping(true);
			player.setVolume(volume, volume);
			player.start();
		}
		return player;
	}

	public static synchronized void playSndFX(int resId, boolean looping){
		if(!mSoundFXEnabled || mSoundPool == null || mSoundFX.indexOfKey(resId) < 0){
			return;
		}
		int stream = mSoundPool.play(mSoundFX.get(resId), mSoundFXVolume, mSoundFXVolume, 1, looping ? -1 : 0, 1.0f);
		if(stream != 0){
			mStreams.add(stream);
		}
	}

	/**
	 * Stops all music, of the screens and of the game.
	 */
	public static synchronized void stopMusic(){
		stopScreenMusic();
		stopGameMusic();
	}

	public static synchronized void stopScreenMusic(){
		mScreenPlayer = release(mScreenPlayer);
		mScreenMusicRes = -1;
	}

	private static void stopGameMusic(){
		mGamePlayer = release(mGamePlayer);
		mGameMusicRes = -1;
	}

	private static MediaPlayer release(MediaPlayer player){
		if(player != null){
			player.stop();
			player.release();
		}
		return null;
	}

	public static synchronized void stopSoundFX(){
		if(mSoundPool != null){
			for(int stream : mStreams){
				mSoundPool.stop(stream);
			}
		}
		mStreams.clear();
	}

	public static synchronized void stopGameSoundAndMusic(){
		stopGameMusic();
		stopSoundFX();
	}

	/**
	 * Pauses the level's music, for resumeGameSoundAndMusic, and stops the effects.
	 */
	public static synchronized void pauseGameSoundAndMusic(){
		if(mGamePlayer != null && mGamePlayer.isPlaying()){
			mGamePlayer.pause();
		}
		stopSoundFX();
	}

	/**
	 * Starts the level's music again where it was left, if music is on.
	 */
	public static synchronized void resumeGameSoundAndMusic(){
		if(mMusicEnabled && mGamePlayer != null && !mGamePlayer.isPlaying()){
			mGamePlayer.start();
		}
	}
}
