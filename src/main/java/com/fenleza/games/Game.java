/*
 * Builds and runs the play world for whatever level and sub-level the shared Level instance holds.
 * It loads textures and cached sprites for that level number, then assembles one object manager
 * with the background, player, enemy, HUD, a pool of item actors and an intro panel.
 * loadGameObjects looks textures and sprites up by the same resource ids the two load methods use,
 * so it depends on them having run for the current level number. Each frame, update copies Level
 * values onto the HUD and switches on the level state. The win and loss branches change level
 * numbers and rebuild the world through loadLevel.
 */
package com.fenleza.games;

import com.fenleza.games.actors.BaseActor;
import com.fenleza.games.actors.BlinkingFontActor;
import com.fenleza.games.actors.BobActor;
import com.fenleza.games.actors.DrawPriorities;
import com.fenleza.games.actors.EnemyActor;
import com.fenleza.games.actors.HudTimerActor;
import com.fenleza.games.actors.ItemActor;
import com.fenleza.games.actors.LevelDescriptionActor;
import com.fenleza.games.actors.WinLooseFontActor;
import com.jallelix.games.app.UserPreferences;
import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.Env;
import com.jallelix.games.common.StaticObjectsPool;
import com.jallelix.games.common.Utils;
import com.jallelix.games.core.GActor;
import com.jallelix.games.objects.BackgroundObject;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.FontActor;
import com.jallelix.games.objects.GameObjectManager;
import com.jallelix.games.objects.GameWorld;
import com.jallelix.games.objects.ViewportObject;
import com.jallelix.games.sound.SoundSystem;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Game extends GameWorld {
	
	public BobActor mMC = null; // Main Character
	public EnemyActor mEnemy = null;
	/**
	 * Holds 50 ItemActors built once in loadGameObjects and handed out and taken back through
	 * createNewItem and putItemInPool.
	 */
	private StaticObjectsPool<ItemActor> mItemsPool;
	
	private HudTimerActor mHudTimerActor = null;
	private GActor mEnergyBar = null;	
	private FontActor mLifesNumber = null;
	private FontActor mShootsNumber = null;
	private FontActor mScore = null;
	
	/**
	 * The intro fields are set to null once a touch ends the intro, so only the intro branch of
	 * update may use them.
	 */
	private LevelDescriptionActor mDescriptionFrame = null;
	private FontActor mDescription = null;
	/**
	 * Created lazily on the first LEVEL_WIN frame; it stays non-null afterwards, so the win text
	 * is spawned once.
	 */
	private WinLooseFontActor mYouWin = null;	
	private BlinkingFontActor mTouchScreen = null;
	
	public Game(int scrWidth, int scrHeight) {
		super(scrWidth, scrHeight);		
		
		// Starting in LEVEL_INTRO makes update wait for a touch before gameplay begins.
		GameEnv.getLevelInstance().setLevelState(Level.LevelState.LEVEL_INTRO);
	}
	
	public static void playMusic(int resId) {
		// Music plays only when the user preference allows it; otherwise the call does nothing.
		if (UserPreferences.getInstance().isMusicOn())
			SoundSystem.playMusic(resId);
	}	
	
	public static void playSoundFX(int resId, boolean looping) {
		// Same gate as playMusic, but for sound effects and with a looping flag.
		if (UserPreferences.getInstance().isSoundFxOn())
			SoundSystem.playSndFX(resId, looping);
	}	

	@Override
	public void loadGameTextures(GL10 gl) {
		// Only the three level constants load anything; another level number leaves every texture
		// unloaded. Per level, only the enemy, both background layers and the dpad textures
		// differ.
		switch (GameEnv.getLevelInstance().getLevelNumber()) {
			case Level.LEVEL_1:
				Env.mTextureManager.loadTexture(gl, R.drawable.bob);				
				Env.mTextureManager.loadTexture(gl, R.drawable.enemy_01);
				Env.mTextureManager.loadTexture(gl, R.drawable.items);
				Env.mTextureManager.loadTexture(gl, R.drawable.hud);
				Env.mTextureManager.loadTexture(gl, R.drawable.level1_bg);
				Env.mTextureManager.loadTexture(gl, R.drawable.level1_bg_ground);
				Env.mTextureManager.loadTexture(gl, R.drawable.font_gameplay);
				Env.mTextureManager.loadTexture(gl, R.drawable.menu_level);
				Env.mTextureManager.loadTexture(gl, R.drawable.dpad1);				
				break;
			case Level.LEVEL_2:
				Env.mTextureManager.loadTexture(gl, R.drawable.bob);				
				Env.mTextureManager.loadTexture(gl, R.drawable.enemy_02);
				Env.mTextureManager.loadTexture(gl, R.drawable.items);
				Env.mTextureManager.loadTexture(gl, R.drawable.hud);
				Env.mTextureManager.loadTexture(gl, R.drawable.level2_bg);
				Env.mTextureManager.loadTexture(gl, R.drawable.level2_bg_ground);
				Env.mTextureManager.loadTexture(gl, R.drawable.font_gameplay);
				Env.mTextureManager.loadTexture(gl, R.drawable.menu_level);
				Env.mTextureManager.loadTexture(gl, R.drawable.dpad2);				
				break;
			case Level.LEVEL_3:
				Env.mTextureManager.loadTexture(gl, R.drawable.bob);				
				Env.mTextureManager.loadTexture(gl, R.drawable.enemy_03);
				Env.mTextureManager.loadTexture(gl, R.drawable.items);
				Env.mTextureManager.loadTexture(gl, R.drawable.hud);
				Env.mTextureManager.loadTexture(gl, R.drawable.level3_bg);
				Env.mTextureManager.loadTexture(gl, R.drawable.level3_bg_ground);
				Env.mTextureManager.loadTexture(gl, R.drawable.font_gameplay);
				Env.mTextureManager.loadTexture(gl, R.drawable.menu_level);
				Env.mTextureManager.loadTexture(gl, R.drawable.dpad3);				
				break;
		}
	}
	@Override
	protected void loadSprites() {
		// Each raw sprite description is paired with the texture loaded for the same level, so
		// this switch must list the same cases as loadGameTextures.
		switch (GameEnv.getLevelInstance().getLevelNumber()) {
			case Level.LEVEL_1:			
				loadAndCacheSprite(R.raw.bob, R.drawable.bob);
				loadAndCacheSprite(R.raw.enemy_01, R.drawable.enemy_01);
				loadAndCacheSprite(R.raw.items, R.drawable.items);
				loadAndCacheSprite(R.raw.hud, R.drawable.hud);
				loadAndCacheSprite(R.raw.font_gameplay, R.drawable.font_gameplay);
				loadAndCacheSprite(R.raw.menu_level, R.drawable.menu_level);
				loadAndCacheSprite(R.raw.dpad, R.drawable.dpad1);
				break;
			case Level.LEVEL_2:			
				loadAndCacheSprite(R.raw.bob, R.drawable.bob);
				loadAndCacheSprite(R.raw.enemy_02, R.drawable.enemy_02);
				loadAndCacheSprite(R.raw.items, R.drawable.items);
				loadAndCacheSprite(R.raw.hud, R.drawable.hud);
				loadAndCacheSprite(R.raw.font_gameplay, R.drawable.font_gameplay);
				loadAndCacheSprite(R.raw.menu_level, R.drawable.menu_level);
				loadAndCacheSprite(R.raw.dpad_2, R.drawable.dpad2);					
				break;
			case Level.LEVEL_3:			
				loadAndCacheSprite(R.raw.bob, R.drawable.bob);
				loadAndCacheSprite(R.raw.enemy_03, R.drawable.enemy_03);
				loadAndCacheSprite(R.raw.items, R.drawable.items);
				loadAndCacheSprite(R.raw.hud, R.drawable.hud);
				loadAndCacheSprite(R.raw.font_gameplay, R.drawable.font_gameplay);
				loadAndCacheSprite(R.raw.menu_level, R.drawable.menu_level);
				loadAndCacheSprite(R.raw.dpad_3, R.drawable.dpad3);					
				break;
		}		
	}

	@Override
	protected GameObjectManager loadGameObjects(GL10 gl) {
		
		// Sound is resumed before any music is started further down.
		SoundSystem.onResume();

		GameObjectManager gameObjects = new GameObjectManager(350, null);
		// These level 1 resources are the defaults, so any level number other than 2 or 3 falls
		// back to them.
		int enemySpriteRes = R.raw.enemy_01;
		int gameBackground = R.drawable.level1_bg;
		int gameBackgroundGround = R.drawable.level1_bg_ground;
				
		switch (GameEnv.getLevelInstance().getLevelNumber()) {
			case Level.LEVEL_2:	
				enemySpriteRes = R.raw.enemy_02;
				gameBackground = R.drawable.level2_bg;
				gameBackgroundGround = R.drawable.level2_bg_ground;						
				break;
			case Level.LEVEL_3:	
				enemySpriteRes = R.raw.enemy_03;	
				gameBackground = R.drawable.level3_bg;
				gameBackgroundGround = R.drawable.level3_bg_ground;						
				break;
		}		
		
		// Create backgrounds		
		BackgroundObject backgroundObject = new BackgroundObject(Env.mTextureManager.getTexture(gameBackground), (int)mWorldWidth, (int)mWorldHeight);
		backgroundObject.setDrawPriority(DrawPriorities.BG);
		gameObjects.addObject(backgroundObject);
		
		// The ground layer spans the full width but only half the world height.
		BackgroundObject backgroundGroundObject = new BackgroundObject(Env.mTextureManager.getTexture(gameBackgroundGround), (int)mWorldWidth, (int)mWorldHeight/2);
		backgroundGroundObject.setDrawPriority(DrawPriorities.BG_GROUND);
		gameObjects.addObject(backgroundGroundObject);		
		
		ViewportObject vo = new ViewportObject(0.0f, 0.0f, mWorldWidth, mWorldHeight);
		vo.setType(BaseActor.OBJ_TYPE_VIEWPORT);
		gameObjects.addObject(vo);
		
		//------------------------------- Main Character
		mMC = new BobActor(this, getSpriteFromCache(R.raw.bob), mWorldHalfWidth, mWorldHeight - 40.0f);
		mMC.setAnim(0, -1);
		gameObjects.addObject(mMC);
		
		// Create Tongue
		gameObjects.addObject(mMC.mTongue);		
		
		//--------------------------- HUD		
		GActor hudActor = new GActor(getSpriteFromCache(R.raw.hud), 0.0f, 0.0f);
		hudActor.setAnim(0, -1);
		hudActor.setDrawPriority(DrawPriorities.HUD);
		gameObjects.addObject(hudActor);
		
		// Get the HUD rect	
		Rect2 hudRect = hudActor.getUpdatedCollitionRect();				
		
		// Lives
		GActor lifesIcon = new GActor(getSpriteFromCache(R.raw.items), 0.0f, 0.0f);
		lifesIcon.setDrawPriority(DrawPriorities.HUD);
		lifesIcon.setFrame(25);
		// Centred horizontally, with the icon's centre half its own height inside the world height
		// edge.
		lifesIcon.setPos(mWorldWidth / 2, mWorldHeight - lifesIcon.getUpdatedCollitionRect().height / 2 );
		
		gameObjects.addObject(lifesIcon);
		// Lives number
		mLifesNumber = new FontActor(getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
		mLifesNumber.setDrawPriority(DrawPriorities.HUD);
		mLifesNumber.setText("" + GameEnv.getLevelInstance().getLifes());				
		// The count sits one icon width right of the icon, shifted 4 units back and 4 units up.
		mLifesNumber.setPos(mWorldWidth / 2 + (lifesIcon.getUpdatedCollitionRect().width) - 4.0f, 
				lifesIcon.mRealPosition.y - 4.0f);
		gameObjects.addObject(mLifesNumber);
		
		// Weapon
		GActor weaponIcon = new GActor(getSpriteFromCache(R.raw.items), 0.0f, 0.0f);
		weaponIcon.setFrame(14);
		weaponIcon.setDrawPriority(DrawPriorities.HUD);
		Rect2 weaponRect = weaponIcon.getUpdatedCollitionRect();
		// With a 32-wide icon in a 480-wide world, the icon lands at x 416 and the count at 480 -
		// 32 - 2 = 446.
		weaponIcon.setPos(mWorldWidth - (weaponRect.width * 2), mWorldHeight - (weaponRect.height / 2));
		gameObjects.addObject(weaponIcon);
		
		
		// Weapon Number
		mShootsNumber = new FontActor(getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
		mShootsNumber.setText("" + mMC.getShootsNumber());
		mShootsNumber.setPos(mWorldWidth - (weaponRect.width) - 2, mWorldHeight - (weaponRect.height / 2));
		mShootsNumber.setDrawPriority(DrawPriorities.HUD);
		gameObjects.addObject(mShootsNumber);		
		
		//---------------------- Enemy
		mEnemy = new EnemyActor(this, getSpriteFromCache(enemySpriteRes), 20.0f, 20.0f);
		Rect2 rect = mEnemy.getUpdatedCollitionRect();
		// The enemy is centred horizontally, with its centre at four thirds of the HUD height plus
		// half its own height.
		mEnemy.setPos(mWorldHalfWidth - (rect.width / 2), hudRect.height + hudRect.height / 3 + mEnemy.getUpdatedCollitionRect().height / 2);
		gameObjects.addObject(mEnemy);
		
		// Energy
		mEnergyBar = new GActor(getSpriteFromCache(R.raw.hud), 0.0f, 0.0f);
		mEnergyBar.setFrame(1);
		mEnergyBar.setDrawPriority(110);		
		
		Rect2 barRect = mEnergyBar.getUpdatedCollitionRect();
		// This centres the bar in a strip one third of the HUD width wide that ends at the world's
		// right edge. For a 480 world, a 480 HUD and a 100 bar, the margin is (160 - 100) / 2 =
		// 30, so x = 350.
		mEnergyBar.setPos(mWorldWidth - barRect.width - ((hudRect.width / 3) - barRect.width) / 2, (hudRect.height - barRect.height) / 3);
		gameObjects.addObject(mEnergyBar);
		
		// Score
		mScore = new FontActor(getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
		mScore.setText("" + GameEnv.getLevelInstance().getScore());		
		Utils.alignObjectInRect(mScore, hudRect, 20, 20.0f, 8.0f);
		mScore.setDrawPriority(110);
		gameObjects.addObject(mScore);
		
		// Time
		mHudTimerActor = new HudTimerActor(getSpriteFromCache(R.raw.font_gameplay), mWorldHalfWidth , hudRect.height / 2);
		// The initial time is in seconds and the timer takes milliseconds.
		mHudTimerActor.setTimeInMs(GameEnv.getLevelInstance().getLevelInitialTime() * 1000);
		Utils.alignObjectInRect(mHudTimerActor, hudRect, 17, 0.0f, 8.0f);
		gameObjects.addObject(mHudTimerActor);
				
		// Create the game interface
		gameObjects.addObject(new BobInputGameInterface(mMC));		
		
		//---------------------- Items
		mItemsPool = new StaticObjectsPool<ItemActor>(50);
		// The pool is filled through putItemInPool, the same path used to return items later.
		for (int i=0; i<50; i++) {
			putItemInPool(new ItemActor(this, getSpriteFromCache(R.raw.items), 0.0f, 0.0f));
		}
		
		//--------------------- Level intro
		Vector<GActor> descActors = null;
		// The item legend shows only on the second sub-level, and only items with a positive score.
		if (GameEnv.getLevelInstance().getSubLevelNumber() == Level.SUB_LEVEL_2) {
			descActors = new Vector<GActor>();
			int[] scores = GameEnv.getLevelInstance().getItemsScoreTable();
			for (int i=0; i<scores.length; i++) {
				if (scores[i] > 0) {
					// The item type is the score table index, so the legend shows exactly the
					// table entries with a positive score.
					ItemActor item = new ItemActor(this, getSpriteFromCache(R.raw.items), 0.0f, 0.0f);
					item.setDrawPriority(DrawPriorities.LEVEL_DESC_ITEMS);
					item.setItemType(i);	
					// Legend items are kept from updating, so they stay static inside the frame.
					item.setUpdateable(false);
					descActors.add(item);
				}
			}
		}
		mDescription = new FontActor(getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
		mDescription.setDrawPriority(DrawPriorities.LEVEL_DESC_ITEMS);		
		// The text table is indexed by level number minus one and by the raw sub-level number.
		// Every "%1" in the text is replaced with the score the level requires.
		mDescriptionFrame = new LevelDescriptionActor(this, getSpriteFromCache(R.raw.menu_level), 10.0f, 0.0f, 
				Env.mAplicationContext.getString(Level.mLevelIntroText[GameEnv.getLevelInstance().getLevelNumber()-1][GameEnv.getLevelInstance().getSubLevelNumber()]).replaceAll("%1", ""+GameEnv.getLevelInstance().getLevelScoreToReach()),
				mDescription, 
				descActors);
		mDescriptionFrame.setDrawPriority(DrawPriorities.LEVEL_DESC);
		gameObjects.addObject(mDescriptionFrame);	
		gameObjects.addObject(mDescription);
		if (descActors != null) {
			for (int i=0; i<descActors.size(); i++) {
				gameObjects.addObject(descActors.elementAt(i));
			}
		}
		
		Rect2 descRect = mDescriptionFrame.getUpdatedCollitionRect();
		// This centres the frame horizontally and places it 10 units lower than flush against the
		// world height.
		mDescriptionFrame.setPos((mWorldWidth - descRect.width) / 2, (mWorldHeight - descRect.height) + 10.0f);
		// This must follow setPos, because the description text and legend items are laid out from
		// the frame's final position.
		mDescriptionFrame.arrangeElementsPosition();
		
		// Touch Screen
		mTouchScreen = new BlinkingFontActor(getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
		mTouchScreen.setText(Env.mAplicationContext.getString(R.string.PRESS_FIRE_TOUCH));		
		mTouchScreen.setDrawPriority(DrawPriorities.LEVEL_DESC);		
		Utils.alignObjectInScreen(mTouchScreen, 33, 0.0f, 30.0f);
		gameObjects.addObject(mTouchScreen);
		
		//------------ Music
		switch (GameEnv.getLevelInstance().getSubLevelNumber()) {
			case Level.SUB_LEVEL_3:				
				playMusic(R.raw.sound_music_boss_level);				
			break;
			default:
				playMusic(R.raw.sound_music_gameplay);
		}		
		
		// The Level is resumed only after the whole world is built, so update does not act on a
		// half-built world.
		GameEnv.getLevelInstance().resumeGame();		
		return gameObjects;
	}
	
	@Override
	public void update(float deltaTime, BaseObject parent) {
		// Nothing runs until the world is loaded and while the Level is missing or paused, so
		// super.update is skipped too.
		if (!isGameWorldLoaded())
			return;
		
		if (GameEnv.getLevelInstance() == null || GameEnv.getLevelInstance().isPaused())
			return;
		
		// The Level is advanced first, so the HUD below shows this frame's values.
		GameEnv.getLevelInstance().update();
		
		// Weapon ammunition
		mShootsNumber.setText("" + mMC.getShootsNumber());
		
		// Bob life
		mEnergyBar.setFrame(13 - mMC.getEnergy());
		
		// Score
		mScore.setText("" + GameEnv.getLevelInstance().getScore());
		
		// Lifes
		mLifesNumber.setText("" + GameEnv.getLevelInstance().getLifes());	
		
		// Check the bob life
		if (mMC.getEnergy() <= 0) {
			GameEnv.getLevelInstance().setLevelState(Level.LevelState.LEVEL_LOOSE);
		}
		
		
		// Check the states		
		switch (GameEnv.getLevelInstance().getLevelState()) {
			case LEVEL_GAME_PLAY:
				
				// Timer
				mHudTimerActor.setTimeInMs(GameEnv.getLevelInstance().getRemainingTime() * 1000);
				
				// Check the enemy
				if (!mEnemy.isDestroyed()) {					
					// A negative result means nothing is to be thrown this frame.
					int item = GameEnv.getLevelInstance().getItemToThrow(true);
					if (item >= 0) {
						mEnemy.throwItem(item);
					}
					
				} else {
					// This is set on every gameplay frame while the enemy stays destroyed.
					GameEnv.getLevelInstance().setEnemyDestroyed(true);
				}
				break;
				
			case LEVEL_WIN:
				if (mYouWin == null) {
					mYouWin = new WinLooseFontActor(getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
					mYouWin.setText(Env.mContext.getString(R.string.WIN));
					Utils.alignObjectInScreen(mYouWin, 3);		
					spawnGameObject(mYouWin);				
				}
				// The level only advances once the win text animation has finished.
				if ((mYouWin != null) && mYouWin.isAnimOver()) {
					// Game over check if there's more levels
					int nextSubLevel = GameEnv.getLevelInstance().getSubLevelNumber() + 1;
					int nextLevel = GameEnv.getLevelInstance().getLevelNumber();
					// The sub-level wraps back to SUB_LEVEL_1 and moves to the next level once it
					// reaches MAX_SUBLEVEL_NUMBER. Stepping past LEVEL_3 ends the game through
					// winLevel, with no save and no reload.
					if (nextSubLevel >= Level.MAX_SUBLEVEL_NUMBER) {
						nextSubLevel = Level.SUB_LEVEL_1;
						nextLevel++;
						if (nextLevel > Level.LEVEL_3) {
							// Game COMPLETE!
							GameEnv.getLevelInstance().winLevel();
							return;
						}						
					}
					// The new numbers are set before the save, because saveProgress reads them
					// from the Level.
					GameEnv.getLevelInstance().setSubLevelNumber(nextSubLevel);
					GameEnv.getLevelInstance().setLevelNumber(nextLevel);
					GameEnv.getLevelInstance().resetLevel(false);
					
					// Save progress
					saveProgress();
					
					// Load next level!
					GameEnv.getLevelInstance().loadLevel();
					// The world is rebuilt, so super.update must not run on the old objects.
					return; // Don't draw we are recreate the world!!!				
				}					
				break;
			case LEVEL_LOOSE:
				// Reset the level
				if (mMC.isDestroyed()) {					
					// The life is taken before the check, so a player with 1 life reaches 0 and
					// gets game over.
					GameEnv.getLevelInstance().setLifes(GameEnv.getLevelInstance().getLifes() - 1);
					GameEnv.getLevelInstance().resetLevel(false);
					if (GameEnv.getLevelInstance().getLifes() > 0) {
						// Save progress
						saveProgress();
						GameEnv.getLevelInstance().loadLevel();
						return; // Don't draw we are recreate the world!!!
					} else {
						// Game Over! The score is stored before the full reset zeroes it.
						GameEnv.getLevelInstance().looseLevel();
						GameEnv.getLevelInstance().resetLevel(true);
						return;
					}
				} else {
					mMC.setMustDestroy(true);
					
					// This stops the timer display from showing a negative time once time has run
					// out.
					if (GameEnv.getLevelInstance().getRemainingTime() <= 0) {
						mHudTimerActor.setTimeInMs(0L);
					}						
					
				}				
				break;
			case LEVEL_INTRO:
				// Wait a touch				
				if (Env.mInputSystem.getTouchScreen().findPointerPressedInRegion(0.0f, 0.0f, mWorldWidth, mWorldHeight) != null) {
					GameEnv.getLevelInstance().onLevelIntroEnds();
																
					// Destroy the level intro UI
					
					destroyGameObject(mDescription);
					mDescription = null;
					// The legend actors are destroyed one by one, because they were added to the
					// manager separately from the frame.
					if (mDescriptionFrame.mDescriptionActors != null) {
						for (int i=0; i<mDescriptionFrame.mDescriptionActors.size(); i++) {
							destroyGameObject(mDescriptionFrame.mDescriptionActors.elementAt(i));
						}
						mDescriptionFrame.mDescriptionActors = null;
					}
					destroyGameObject(mDescriptionFrame);	
					mDescriptionFrame = null;
					destroyGameObject(mTouchScreen);
					mTouchScreen = null;
				}	
				break;
		}
		// This is reached only when no branch returned early, so the objects update only in that
		// case.
		super.update(deltaTime, parent);
	}
	
	private void saveProgress() {
		// The profile stores the Level's current level and sub-level, and the data is then written
		// to storage.
		DataController.getInstance().getCurrentProfile().setLevel(GameEnv.getLevelInstance().getLevelNumber(), GameEnv.getLevelInstance().getSubLevelNumber());
		DataController.getInstance().saveDataInStorage();
	}

	@Override
	protected void onDestroy() {	
	}
	
	public ItemActor createNewItem() {
	 // Hands out a pooled item; callers return it through putItemInPool.
	 return	mItemsPool.acquire();
	}
	
	public void putItemInPool(ItemActor item) {
		mItemsPool.release(item);
	}

}
