/*
 * Drives the boss enemy that paces left and right, throws items and dies after a level-dependent
 * number of shot hits. Collisions arrive in onCollition, where viewport contact reverses direction
 * and shot contact costs one energy through onHit. update re-arms edge reversal and pulses opacity
 * while invulnerable. The animation callbacks chain states: throw (2/3) and hurt (6/7) hand back
 * to walking (0/1) when they end, and dead (4/5) removes the actor from the world. throwItem takes
 * an item from the game's pool and stops the enemy until its throw animation ends.
 */
package com.fenleza.games.actors;

import com.fenleza.games.Game;
import com.fenleza.games.GameEnv;
import com.fenleza.games.Level;
import com.fenleza.games.R;
import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.GameObject;
import com.jallelix.games.objects.GameWorld;

public class EnemyActor extends BaseActor
{
	/**
	 * Full energy for the current level; onHit's module-mapping thresholds are thirds of it.
	 */
	private int mBossEnergy;
	private int mEnergy;
	private boolean mCanCollideWithViewport;
	private boolean mIsDestroyed;
	/**
	 * Seconds left during which shots are ignored; a non-fatal hit sets it to 1.0 and update
	 * counts it down.
	 */
	private float mInvulnerabilityTime;
	/**
	 * Direction of the opacity pulse while invulnerable.
	 */
	private boolean mOpacityDown;
	
	public EnemyActor(GameWorld p_GameWorld, GSprite p_Sprite, float p_X, float p_Y)
	{
		super(p_GameWorld, p_Sprite, p_X, p_Y);		
		setType(OBJ_TYPE_ENEMY);
		setVelocity(-90.0f, 0.0f);
		moveTo(DIR_LEFT);
		setAnimByDirection(0, 1, -1);
		
		// set boss basic energy
		switch(GameEnv.getLevelInstance().getLevelNumber())
		{
		case Level.LEVEL_1:
			mBossEnergy = 9;
			break;
		case Level.LEVEL_2:
			mBossEnergy = 12;
			break;
		case Level.LEVEL_3:
			mBossEnergy = 15;
			break;
		}
		// A level number other than the three cases leaves mBossEnergy at 0, so energy starts at 0
		// too.
		mEnergy = mBossEnergy;
		
		mIsDestroyed = false;
		mCanCollideWithViewport = true;
		mDrawPriority = DrawPriorities.ENEMY;
		mInvulnerabilityTime = 0.0f;
		mOpacityDown = true;
	}
	
	/**
	 * Writes frame 0's rect (facing left) or frame 4's (any other direction) at the drawing
	 * position into mBounds and returns that same object, so it is overwritten on every call.
	 */
	public Rect2 getUpdatedCollitionRect()
	{
		switch(getCurrDir())
		{
		case DIR_LEFT:
			mSprite.getFrameRect(mBounds, 0, mDrawingPosition.x, mDrawingPosition.y, -1, 0);
			break;
		default:
			mSprite.getFrameRect(mBounds, 4, mDrawingPosition.x, mDrawingPosition.y, -1, 0);
			break;
		}
		return mBounds;
	}
	
	public void onCollition(GameObject p_GameObject, boolean chkBounds)
	{
		// if I'm playing enemy destroing animation, do nothing
		if(isInDeadAnim())
			return;
		
		switch(p_GameObject.getType())
		{
		case OBJ_TYPE_VIEWPORT:
			
			// The flag stops a second reversal while the enemy still overlaps the edge; update
			// sets it again once the enemy crosses the world's horizontal middle in its new
			// direction.
			if(!mCanCollideWithViewport)
				return;
			
			// window collition, MUST CHANGE DIRECTION
			mCanCollideWithViewport = false;
			switch(getCurrDir())
			{
			case DIR_LEFT:
				moveTo(DIR_RIGHT);
				break;
			case DIR_RIGHT:
				moveTo(DIR_LEFT);
				break;
			}
			// Restarts the walk animation for the new facing: 0 left, 1 right.
			setAnimByDirection(0, 1, -1);
			break;
			
		// While invulnerable the shot is returned early, so it is neither destroyed nor counted.
		case OBJ_TYPE_SHOOT:
						
			// shoot collition
			// in hurt animation, do nothing
			if(mInvulnerabilityTime > 0.0f)
				return;
			
			// destroy shoot
			mGameWorld.destroyGameObject(p_GameObject);
			
			// handle hit
			onHit();
			break;
			
		default:
			break;
		}
	}
	
	public void update(float p_FrameTime, BaseObject p_Parent)
	{
		// update collition state
		if(!mCanCollideWithViewport)
		{
			switch(getCurrDir())
			{
			case DIR_LEFT:
				if(mRealPosition.x <= mGameWorld.mWorldHalfWidth)
					mCanCollideWithViewport = true;
				break;
			case DIR_RIGHT:
				if(mRealPosition.x >= mGameWorld.mWorldHalfWidth)
					mCanCollideWithViewport = true;
				break;
			}
		}
		
		// handle opacity
		if(mInvulnerabilityTime > 0.0f)
		{
			// Opacity falls at 2 per second to 0.2, then rises at 3 per second to 1.0, repeating
			// until the timer runs out; after that it snaps back to fully opaque.
			mInvulnerabilityTime -= p_FrameTime;
			if(mOpacityDown && mOpacity > 0.0f)
			{
				mOpacity -= p_FrameTime * 2.0f;
				if(mOpacity <= 0.2f)
					mOpacityDown = false;
			}
			else
			{
				mOpacity += p_FrameTime * 3.0f;
				if(mOpacity >= 1.0f)
					mOpacityDown = true;
			}
		}
		else
			mOpacity = 1.0f;
		
		// call super update
		super.update(p_FrameTime, p_Parent);
	}

	protected void onAnimationStart(int p_AnimationId)
	{
		// no steps
	}

	/**
	 * Throw and hurt end by walking on in the direction the animation faced at 90 units per
	 * second, restoring the velocity throwItem cleared.
	 */
	protected void onAnimationEnd(int p_AnimationId)
	{
		// handle next animation
		if(p_AnimationId == 2 || p_AnimationId == 6)
		{
			moveTo(DIR_LEFT);
			setVelocity(-90.0f, 0.0f);
			setAnimByDirection(0, 1, -1);
		}
		else if(p_AnimationId == 3 || p_AnimationId == 7)
		{
			moveTo(DIR_RIGHT);
			setVelocity(90.0f, 0.0f);
			setAnimByDirection(0, 1, -1);
		}
		else if(p_AnimationId == 4 || p_AnimationId == 5)
		{
			// Dead animation finished: remove from the world and report it through isDestroyed.
			mGameWorld.destroyGameObject(this);
			mIsDestroyed = true;
		}
	}
	
	/**
	 * A dead animation cut short removes the enemy just as a finished one does.
	 */
	protected void onAnimationInterrupted(int p_AnimationId)
	{
		// handle next animation
		if(p_AnimationId == 4 || p_AnimationId == 5)
		{
			mGameWorld.destroyGameObject(this);
			mIsDestroyed = true;
		}
	}


	public void onDestroy()
	{
		// do nothing
	}
	
	private void setAnimByDirection(int p_Left, int p_Right, int p_Id)
	{
		switch(getCurrDir())
		{
		case DIR_LEFT:
			setAnim(p_Left, p_Id);
			break;
		case DIR_RIGHT:
			setAnim(p_Right, p_Id);
			break;
		}
	}
	
	private boolean isInShotAnim()
	{
		return (isInAnim(2) || isInAnim(3));
	}
	
	private boolean isInDeadAnim()
	{
		return (isInAnim(4) || isInAnim(5));
	}
	
	private boolean isInHurtAnim()
	{
		return (isInAnim(6) || isInAnim(7));
	}
	
	private void onHit()
	{
		// handle hit
		boolean mustDestroy = false;
		// With mBossEnergy 9, energy 6 to 4 uses module mapping 0 and 3 to 1 uses mapping 1 (9/3 =
		// 3, 18/3 = 6); the ninth hit reaches 0, switches to mapping -1 and plays the dead
		// animation.
		mEnergy--;
		if(mEnergy <= 0)
		{
			mustDestroy = true;
			
			// change module_mapping to -1 and play dead animation
			setModuleMapping(-1);
			// Dead animations are 4 (left) and 5 (right); stopping with DIR_NONE only after
			// picking them keeps the facing they were chosen by.
			setAnimByDirection(4, 5, 1);
			
			// take off velocity
			moveTo(DIR_NONE);
		}
		else
		{
			if(mEnergy <= (mBossEnergy/3))
				setModuleMapping(1);
			else if(mEnergy <= ((mBossEnergy*2)/3))
				setModuleMapping(0);
		}
		
		// play hurt animation
		if(!mustDestroy)
		{
			switch(getCurrDir())
			{
			case DIR_LEFT:
				setAnim(6, 1);
				break;
			case DIR_RIGHT:
				setAnim(7, 1);
				break;
			}
			
			// Opens the one-second window in which update pulses opacity and onCollition ignores
			// shots.
			mInvulnerabilityTime = 1.0f;
		}
	}
	
	/**
	 * Ignored while throwing, hurt or dying, so only one throw animation runs at a time.
	 */
	public void throwItem(int p_ItemType)
	{	
		// play animation only if I'm not playing either shot or dead or hurt
		if(isInShotAnim() || isInDeadAnim() || isInHurtAnim())
			return;
		
		// play throw animation
		setAnimByDirection(2, 3, 1);
		
		Game.playSoundFX(R.raw.sound_fx_enemy_shoot, false);
		
		// Reuses a pooled item when the game has one, else builds a new one; init resets it either
		// way, and its onDestroy puts it back in the pool.
		ItemActor actor = ((Game)mGameWorld).createNewItem();
		if(actor == null)
		{
			actor = new ItemActor(mGameWorld, mGameWorld.getSpriteFromCache(R.raw.items), 0.0f, 0.0f);
		}
		actor.init(mGameWorld);
		// The item starts at the enemy's drawing position with the requested type, replacing the
		// random type init picked.
		actor.setPos(mDrawingPosition);
		actor.setSprite(mGameWorld.getSpriteFromCache(R.raw.items));
		actor.setItemType(p_ItemType);
		mGameWorld.spawnGameObject(actor);
		
		// take off velocity
		moveTo(DIR_NONE);
	}
	
	public boolean isDestroyed()
	{
		return mIsDestroyed;
	}
}
