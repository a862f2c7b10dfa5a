/*
 * Collectible item thrown by an enemy: it picks a random type and y speed, gets a short push
 * against that speed, then moves under constant acceleration. The first viewport contact, or the
 * level ending in a win or loss, marks it to die, after which update grows or shrinks it and fades
 * it over its remaining life. Instances are pooled: onDestroy hands the item back to Game, and
 * init resets it for reuse.
 */
package com.fenleza.games.actors;

import com.fenleza.games.Game;
import com.fenleza.games.GameEnv;
import com.fenleza.games.Level;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.GameObject;
import com.jallelix.games.objects.GameWorld;

import java.util.Random;

public class ItemActor extends BaseActor
{
	public static final int ITEM_BLUE_CANDY = 0;
	public static final int ITEM_RED_CANDY = 1;
	public static final int ITEM_CHOCOLATE = 2;
	public static final int ITEM_GREEN_BEAR = 3;
	public static final int ITEM_RED_BEAR = 4;
	public static final int ITEM_BLUE_BEAR = 5;
	public static final int ITEM_PURPLE_CANDY = 6;
	public static final int ITEM_YELLOW_CANDY = 7;
	public static final int ITEM_LIGHTBLUE_CANDY = 8;
	public static final int ITEM_LIFE = 9;
	public static final int ITEM_WEAPON = 10;
	public static final int ITEM_BETABEL = 11;
	public static final int ITEM_CARROT = 12;
	public static final int ITEM_RADISH = 13;
	public static final int ITEM_RED_PEPPER = 14;
	public static final int ITEM_GREEN_PEPPER = 15;
	public static final int ITEM_YELLOW_PEPPER = 16;
	public static final int ITEM_MUSHROOM = 17;
	public static final int ITEM_YELLOW_MUSHROOM = 18;
	public static final int ITEM_RED_MUSHROOM = 19;
	public static final int ITEM_EGGPLANT = 20;
	public static final int ITEM_TEXT = 21;
	
	// array mapping item types with item animations; the text item has none (-1)
	public static final int mItemAnims[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, -1 };
	
	private static final Random sRan = new Random();
	
	private int mItemType;
	/**
	 * Set once the item is on its way out; keeps later triggers from restarting its lifetime.
	 */
	private boolean mMustDie;
	/**
	 * Seconds left of the initial push, during which update lowers the y velocity each frame.
	 */
	private float mPropulsionTime;
	private float mPropulsionFactor;
	
	public ItemActor(GameWorld p_GameWorld, GSprite p_Sprite, float p_X, float p_Y)
	{
		super(p_GameWorld, p_Sprite, p_X, p_Y);
		init(p_GameWorld);
		mDrawPriority = DrawPriorities.ITEM;
	}
	
	public void init(GameWorld p_GameWorld)
	{
		reset();
		mGameWorld = p_GameWorld;
		setType(OBJ_TYPE_ITEM);
		// nextInt(20) yields types 0 to 19, so ITEM_EGGPLANT and ITEM_TEXT only come from
		// setItemType.
		mItemType = sRan.nextInt(20);
		setAnim(mItemAnims[mItemType], -1);
		
		// random velocities
		float vel = sRan.nextFloat();
		// vel lies in [25, 60) after the clamp; for example 50 gives a propulsion factor of 3 +
		// 50/25 = 5.
		vel *= 60;
		if(vel < 25.0f)
			vel = 25.0f;
		mPropulsionFactor = 3.0f + (vel/25.0f);
		setVelocity(0.0f, vel);
		setAcceleration(0.0f, 4.0f);
		mMustDie = false;
		mPropulsionTime = 0.35f;
	}
	
	public void onCollition(GameObject p_GameObject, boolean chkBounds)
	{
		switch(p_GameObject.getType())
		{
		case OBJ_TYPE_VIEWPORT:
			// Only the first viewport contact starts the half-second lifetime and freezes the item
			// in place.
			if(!mMustDie)
			{
				mMustDie = true;
				setLifeTime(0.5f);
				setVelocity(0.0f, 0.0f);
				setAcceleration(0.0f, 0.0f);
			}
			break;
		}
	}
	
	public int getItemType()
	{
		return mItemType;
	}
	
	public void setItemType(int p_Type)
	{
		mItemType = p_Type;
		// Types outside 0 to 21 throw ArrayIndexOutOfBoundsException; ITEM_TEXT maps to animation
		// -1.
		setAnim(mItemAnims[mItemType], -1);
	}
	
	public boolean mustDie()
	{
		return mMustDie;
	}
	
	public void reset()
	{
		super.reset();
		mMustDie = false;
	}

	public void update(float p_FrameTime, BaseObject p_Parent)
	{
		// On a finished level the lifetime is cut to 0.32 s unless the item is already dying,
		// scale shrinks by 1/1.2 per second down to 0.1, and opacity follows the remaining life
		// once it drops below 1.
		if(GameEnv.getLevelInstance().getLevelState() == Level.LevelState.LEVEL_WIN ||
		GameEnv.getLevelInstance().getLevelState() == Level.LevelState.LEVEL_LOOSE)
		{
			// level already finished, hide items as soon as possible
			if(!mMustDie)
				setLifeTime(0.32f);
			mMustDie = true;
			
			mScaleX -= p_FrameTime/1.2f;
			if(mScaleX < 0.1f)
				mScaleX = 0.1f;
			mScaleY -= p_FrameTime/1.2f;
			if(mScaleY < 0.1f)
				mScaleY = 0.1f;
			if(mIsAlive && mLifeTime < 1.0f)
			{
				mOpacity = mLifeTime;
			}
		}
		else if(mMustDie)
		{
			// Dying from viewport contact instead grows the item toward scale 2 at 1 per second
			// while it fades.
			if(mScaleX < 2.0f)
				mScaleX += p_FrameTime;
			if(mScaleY < 2.0f)
				mScaleY += p_FrameTime;
			if(mIsAlive && mLifeTime < 1.0f)
			{
				mOpacity = mLifeTime;
			}
		}
		
		if(mPropulsionTime > 0.0f)
		{
			// The decrement counts frames, not frame length: with factor 5 the first frame
			// subtracts 0.35 * 5 = 1.75, and each later one less as mPropulsionTime runs down.
			mVelocity.y -= (mPropulsionTime * mPropulsionFactor);
			mPropulsionTime -= p_FrameTime;
		}
		
		// call super
		super.update(p_FrameTime, p_Parent);
	}
	
	public void onDestroy()
	{
		// put me in pool
		((Game)mGameWorld).putItemInPool(this);
	}

}
