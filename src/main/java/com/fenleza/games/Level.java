/*
 * Runs one level and sublevel of the game as a small state machine: intro, gameplay, then win or
 * loose. update() is called repeatedly; during gameplay it counts down a wall-clock timer in whole
 * seconds, checks the score target, and every 1.5 seconds picks a random item code that callers
 * collect with getItemToThrow. Duration, score target and item score table come from tables
 * indexed [levelNumber-1][sublevelNumber]. resetLevel returns to the intro, and onLevelIntroEnds
 * starts the timer and gameplay. winLevel and looseLevel save the score as the profile highscore,
 * then end the current GLActivity and open the result screen.
 */
package com.fenleza.games;

import com.fenleza.games.actors.ItemActor;
import com.fenleza.games.screens.LoadLevelActivity;
import com.fenleza.games.screens.ScreenLoose;
import com.fenleza.games.screens.ScreenWin;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.common.Env;
import com.jallelix.games.opengl.GLActivity;
import com.jallelix.games.sound.SoundSystem;

import java.util.Random;

public class Level {
	public static final int SUB_LEVEL_1 = 0;
	public static final int SUB_LEVEL_2 = 1;
	public static final int SUB_LEVEL_3 = 2;
	
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	
	public static final int ITEM_SCORE 		= 10;
	public static final int MAX_SUBLEVEL_NUMBER= 3;
	public static final int INITIAL_LIFES 		= 3;
	
	public static final int GAME_INTRO		 = 0;
	
	public static enum LevelState {
		LEVEL_INTRO,
		LEVEL_WIN,
		LEVEL_LOOSE,
		LEVEL_GAME_PLAY
	};

	// Level Descriptors
	private static final int[] itemsScores1 = { ITEM_SCORE, ITEM_SCORE,
			ITEM_SCORE, ITEM_SCORE, ITEM_SCORE, ITEM_SCORE, ITEM_SCORE,
			ITEM_SCORE, ITEM_SCORE, 				0, 0, 0, 0, 
			0,					 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Indexed by item code, and its 21 entries cover codes 0 to 20. Some items here are worth
	 * negative points, 2x or 4x; addScore never lets the total drop below zero.
	 */
	private static final int[] itemsScores2 = { -ITEM_SCORE, -ITEM_SCORE,
		2*ITEM_SCORE, 2*ITEM_SCORE, 2*ITEM_SCORE, 4*ITEM_SCORE, -ITEM_SCORE,
		-ITEM_SCORE, -ITEM_SCORE, 0, 0, 
		0, 0, 0,  0, 0, 	0, 0, 0, 0, 0 };
	
	/**
	 * Indexed [levelNumber-1][sublevelNumber]; every level repeats the same pattern of sublevel
	 * tables.
	 */
	private static final int levelScores[][][] = {
			{ itemsScores1, itemsScores2, itemsScores1 },
			{ itemsScores1, itemsScores2, itemsScores1 },
			{ itemsScores1, itemsScores2, itemsScores1 } 
	};
	
	/**
	 * Holds string resource ids, indexed like the other tables.
	 */
	public static final int mLevelIntroText[][] = { 
			{ R.string.LEVEL_1_TEXT, R.string.LEVEL_2_TEXT,
					R.string.LEVEL_3_TEXT },
			{ R.string.LEVEL_1_TEXT, R.string.LEVEL_2_TEXT,
					R.string.LEVEL_3_TEXT },
			{ R.string.LEVEL_1_TEXT, R.string.LEVEL_2_TEXT,
					R.string.LEVEL_3_TEXT }, };

	/**
	 * Points to gain on top of the score held when play starts. A 0 entry means that sublevel is
	 * won only by destroying the enemy, because update requires a target above zero.
	 */
	private static final int mLevelScoreToReach [][] = { 
			{ 150, 150,	0 }, //Las misiones 1 y 2, hay que superar 150 puntos
			{ 300, 300,	0 }, //Las misiones 1 y 2, hay que superar 300 puntos
			{ 400, 400,	0 }, //Las misiones 1 y 2, hay que superar 400 puntos
			};

	/**
	 * Durations in seconds; for example, level 3 sublevel 2 lasts 240.
	 */
	private static final int mLevelsTime [][] = { 
			{ 120, 120,	120 }, //Todas las misiones duran 120 segundos
			{ 120, 180,	120 }, //Las misiones 1 y 3, hay que estar 120 segundos
			{ 180, 240,	120 }, //Las misiones 1 y 2, hay que estar 180 y 240 segundos
			};
	
	private int mLevelNumber 				= LEVEL_1;	
	private int mLifesNumber 				= INITIAL_LIFES;	
	private int mLifesToThrow 				= 1;
	/**
	 * Static, so the total is shared by all instances and kept between levels unless
	 * resetLevel(true) clears it.
	 */
	private static int mScore 				= 0;	
	/**
	 * Absolute score to reach; -1 makes the next update compute it again.
	 */
	private static int mScoreToReach 		= -1;	
	private boolean mPaused 				= false;
	private int mTimeCounter 				= 0;
	/**
	 * End time in epoch seconds; -1 means the countdown has not started.
	 */
	private int mLevelTime 					= -1;
	private LevelState mLevelState 			= LevelState.LEVEL_INTRO;	
	/**
	 * -1 means no item is waiting to be spawned.
	 */
	private int mItemToThrow				= -1;
	private boolean mThrowWeaponEnabled;
	private long mLastItemTime;
	private Random mRand 					= new Random();
	private boolean mEnemyDestroyed 		= false;
	private int mSublevelNumber				= SUB_LEVEL_1;
	
	public int getLevelNumber() {
		return mLevelNumber;
	}

	public void setLevelNumber(int levelNumber) {
		mLevelNumber = levelNumber;
	}
	
	/**
	 * Weapon items are spawned only in SUB_LEVEL_3.
	 */
	public void setSubLevelNumber(int subLevelNumber) {
		mSublevelNumber = subLevelNumber;
		if(mSublevelNumber == SUB_LEVEL_3){  //Solo la tercera misión permite arrojar armas
			mThrowWeaponEnabled = true;
		}
		else{
			mThrowWeaponEnabled = false;
		}
	}
	
	public int getSubLevelNumber() {
		return mSublevelNumber;
	}
	
	public LevelState getLevelState() {
		return mLevelState;
	}
	
	public void setLevelState(LevelState levelState) {
		mLevelState = levelState;
	}
	
	/**
	 * Ends the current activity, then starts LoadLevelActivity from the same context.
	 */
	public void loadLevel() {
		GLActivity c = (GLActivity)Env.mContext;
		c.exitGame();
		c.finish();
		IntentFactory.startIntent(c, LoadLevelActivity.class);
	}
	
	/**
	 * Goes back to level 1 sublevel 1 but starts no other screen.
	 */
	public void exitLevel() {
		GLActivity c = (GLActivity)Env.mContext;
		mLevelNumber = LEVEL_1;	
		mSublevelNumber = SUB_LEVEL_1;
		c.exitGame();
		c.finish();//Finish the Activity.
	}
	
	public void winLevel() {
		DataController.getInstance().getCurrentProfile().setHighscore(this.getScore());
		GLActivity c = (GLActivity)Env.mContext;
		c.exitGame();
		c.finish();//Finish the Activity.
		IntentFactory.startIntent(c, ScreenWin.class);
	}
	
	public void looseLevel() {	
		DataController.getInstance().getCurrentProfile().setHighscore(this.getScore());
		GLActivity c = (GLActivity)Env.mContext;
		c.exitGame();
		c.finish();//Finish the Activity.		
		IntentFactory.startIntent(c, ScreenLoose.class);		
	}

	public void pauseGame() {
		mPaused = true;
	}

	/**
	 * update skips paused frames, so mTimeCounter keeps the time left at the pause; moving the end
	 * time to now plus that value keeps it, e.g. 40 seconds left stays 40.
	 */
	public void resumeGame() {		
		SoundSystem.resumeGameSoundAndMusic();
		if(mLevelTime >= 0)
			mLevelTime = mTimeCounter + (int)(System.currentTimeMillis()/1000);		
		mPaused = false;
	}
	
	public boolean isPaused() {
		return mPaused;
	}

	public void update() {
		if(mLevelState == LevelState.LEVEL_GAME_PLAY){
			if(mLevelState != LevelState.LEVEL_WIN && mPaused == false) {
				if(mLevelTime < 0) {
					mLevelTime = ((int)(System.currentTimeMillis()/1000)) + mLevelsTime[mLevelNumber-1][mSublevelNumber];
				}

				mTimeCounter = mLevelTime - (int)(System.currentTimeMillis()/1000);		

				// The target is relative: a score of 120 on level 2 sublevel 1 gives 420.
				if(mScoreToReach < 0) {
					mScoreToReach = mScore + mLevelScoreToReach[mLevelNumber-1][mSublevelNumber];
				}

				// Win is checked before time, so reaching the target on the last second still
				// wins.
				if(  (mScore >= mScoreToReach && mLevelScoreToReach[mLevelNumber-1][mSublevelNumber] > 0) ||
						mEnemyDestroyed) {
					mLevelState = LevelState.LEVEL_WIN;
				} else if( mTimeCounter <= 0) {
					mLevelState = LevelState.LEVEL_LOOSE;
				}

				if(mLevelState == LevelState.LEVEL_GAME_PLAY) {
					long actTime = System.currentTimeMillis();

					// After onLevelIntroEnds sets mLastItemTime to 0, the first item comes on the
					// first gameplay update.
					if(Math.abs(actTime - mLastItemTime) >= 1500) {
						int item = 0;

						boolean foodItem = true;
						// About one draw in four becomes a weapon.
						if(mThrowWeaponEnabled) {
							if(mRand.nextInt()%4 == 0) {
								item = ItemActor.ITEM_WEAPON;
								foodItem = false;
							} 
						}

						if(foodItem){
							if(mRand.nextInt()%2 == 0) {
								// The low range is 0 to 9 while a life may still be thrown,
								// otherwise 0 to 8; the high range is 11 to 20.
								item = 0 + (Math.abs(mRand.nextInt())%((mLifesToThrow > 0)? 10 : 9));
							} else {
								item = 11 + (Math.abs(mRand.nextInt())%10);
							}
	
							// mLifesToThrow starts at 1 on each reset, so at most one life is
							// spawned per run.
							if(item == ItemActor.ITEM_LIFE){
								//El item 9 es una vida; se limita el número de vidas lanzadas
								mLifesToThrow --;
							}
						}

						mLastItemTime = actTime;
						mItemToThrow = item;
					}
				}
			}
		} else if( mLevelState == LevelState.LEVEL_WIN || 
				mLevelState == LevelState.LEVEL_LOOSE) {

		} else if(mLevelState == LevelState.LEVEL_INTRO) {

		}

	}

	public int getRemainingTime() {
		return mTimeCounter;
	}	

	public int getScore() {
		return mScore;
	}
	
	public void addScore(int scorePlus) {
		mScore += scorePlus;
		if(mScore < 0) {
			mScore = 0;
		}
	}

	/**
	 * Resets per-run values, starts a fresh countdown from the table, and enters gameplay;
	 * resumeGame also clears the pause.
	 */
	public void onLevelIntroEnds() {
		mScoreToReach 		= -1;	
		mLastItemTime 		= 0;
		mLifesToThrow 		= 1;
		mLevelTime			= ((int)(System.currentTimeMillis()/1000)) + mLevelsTime[mLevelNumber-1][mSublevelNumber];
		mTimeCounter 		= mLevelTime - (int)(System.currentTimeMillis()/1000);		
		mItemToThrow 		= -1;
		mEnemyDestroyed 	= false;
		mLevelState 		= LevelState.LEVEL_GAME_PLAY;
		resumeGame();
	}

	/**
	 * Returns to the intro with the timer unset; only a total reset also clears the score and
	 * restores INITIAL_LIFES.
	 */
	public void resetLevel(boolean totalReset) {
		mLevelTime			= -1;
		mItemToThrow 		= -1;
		mLevelState 		= LevelState.LEVEL_INTRO;
		mEnemyDestroyed 	= false;

		mScoreToReach 		= -1;	
		mTimeCounter 		= 0;
		mLifesToThrow 		= 1;
		if(totalReset) {
			mScore 					= 0;
			mLifesNumber 			= INITIAL_LIFES;	
		}
	}

	/**
	 * Passing clean consumes the item, so the next call returns -1 until update picks another one.
	 */
	public int getItemToThrow(boolean clean) {
		int item = mItemToThrow;
		if(clean) {
			mItemToThrow = -1;
		}

		return item;
	}

	public int[] getItemsScoreTable() {
		return levelScores[mLevelNumber-1][mSublevelNumber];
	}
	
	public int getLevelScoreToReach() {
		return mLevelScoreToReach[mLevelNumber-1][mSublevelNumber];
	}
	public void setEnemyDestroyed(boolean enemyDestroyed) {
		mEnemyDestroyed = enemyDestroyed;
	}

	public int getLifes() {
		return mLifesNumber;
	}

	public void setLifes(int lifesNumber) {
		mLifesNumber = lifesNumber;
	}	
	
	public int getLevelInitialTime(){
		return mLevelsTime[mLevelNumber-1][mSublevelNumber];
	}
}
