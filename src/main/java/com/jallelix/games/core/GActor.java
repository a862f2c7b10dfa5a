package com.jallelix.games.core;

import android.graphics.PointF;

import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.DrawableObject;
import com.jallelix.games.objects.GameObject;

import javax.microedition.khronos.opengles.GL10;

/**
 * An actor drawn from a sprite: it moves by its velocity and acceleration, and shows either an
 * animation of the sprite or one frame of it (-1: nothing, and no collisions). An actor with a
 * lifetime stops being alive when it runs out, and so leaves the world.
 */
public class GActor extends GameObject {
	public GSprite mSprite;
	public final PointF mVelocity = new PointF();
	public final PointF mAcceleration = new PointF();
	/** The collision rectangle, as getUpdatedCollitionRect last set it. */
	public final Rect2 mBounds = new Rect2(0, 0, 0, 0);
	public float mScaleX;
	public float mScaleY;
	public float mOpacity;
	/** Seconds left to live, while a lifetime is set. */
	public float mLifeTime;
	private boolean mHasLifeTime;
	private boolean mUpdateable;

	private int mAnim;
	private int mAnimIndex;
	private float mAnimTime;
	private int mLoops;
	private int mLoopsDone;
	private boolean mAnimOver;
	private int mFrame;
	private int mModuleMapping;

	public GActor(GSprite sprite, float x, float y){
		super(x, y);
		mSprite = sprite;
		mDrawableObject = new DrawableObject();
		clear();
	}

	private void clear(){
		mVelocity.set(0.0f, 0.0f);
		mAcceleration.set(0.0f, 0.0f);
		mScaleX = 1.0f;
		mScaleY = 1.0f;
		mOpacity = 1.0f;
		mHasLifeTime = false;
		mUpdateable = true;
		mAnim = -1;
		mAnimOver = false;
		mFrame = -1;
		mModuleMapping = -1;
	}

	/**
	 * Makes the actor alive again, still and plain: no motion, animation, frame, mapping or
	 * lifetime. Sprite, position, type and draw priority stay.
	 */
	@Override
	public void reset(){
		super.reset();
		clear();
	}

	public void setSprite(GSprite sprite){
		mSprite = sprite;
	}

	public void setVelocity(float x, float y){
		mVelocity.set(x, y);
	}

	public void setAcceleration(float x, float y){
		mAcceleration.set(x, y);
	}

	public void changeDirectionOverX(){
		mVelocity.x = -mVelocity.x;
	}

	public void changeDirectionOverY(){
		mVelocity.y = -mVelocity.y;
	}

	public void setScale(float scale){
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY){
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public void setOpacity(float opacity){
		mOpacity = opacity;
	}

	public void setLifeTime(float seconds){
		mLifeTime = seconds;
		mHasLifeTime = true;
	}

	/**
	 * An actor that is not updateable neither moves, animates, ages nor collides; it is still
	 * drawn.
	 */
	public void setUpdateable(boolean updateable){
		mUpdateable = updateable;
	}

	public boolean isUpdateable(){
		return mUpdateable;
	}

	public void setModuleMapping(int mapping){
		mModuleMapping = mapping;
	}

	/**
	 * Plays an animation: loops -1 repeats it for ever, n plays it n times and then calls
	 * onAnimationEnd, leaving its last frame shown. Setting the animation that is running changes
	 * nothing; replacing a running one calls onAnimationInterrupted for it first.
	 */
	public void setAnim(int anim, int loops){
		if(anim == mAnim && !mAnimOver){
			return;
		}
		if(mAnim >= 0 && !mAnimOver){
			onAnimationInterrupted(mAnim);
		}
		mAnim = anim;
		mAnimIndex = 0;
		mAnimTime = 0.0f;
		mLoops = loops;
		mLoopsDone = 0;
		mAnimOver = false;
		onAnimationStart(anim);
	}

	public int getAnim(){
		return mAnim;
	}

	/** The index of the shown frame in the running animation. */
	public int getFrame(){
		return mAnimIndex;
	}

	public boolean isAnimOver(){
		return mAnim < 0 || mAnimOver;
	}

	public boolean isInAnim(int anim){
		return mAnim == anim && !mAnimOver;
	}

	/**
	 * Shows one frame of the sprite instead of an animation; -1 shows nothing.
	 */
	public void setFrame(int frame){
		mAnim = -1;
		mFrame = frame;
	}

	protected void onAnimationStart(int anim){
	}

	protected void onAnimationEnd(int anim){
	}

	protected void onAnimationInterrupted(int anim){
	}

	/** The sprite frame shown now, or -1. */
	protected int getSpriteFrame(){
		return (mAnim >= 0) ? mSprite.getAnimFrame(mAnim, mAnimIndex) : mFrame;
	}

	@Override
	public Rect2 getUpdatedCollitionRect(){
		mSprite.getFrameRect(mBounds, getSpriteFrame(), mDrawingPosition.x, mDrawingPosition.y, mModuleMapping, 0);
		return mBounds;
	}

	@Override
	public void update(float deltaTime, BaseObject parent){
		if(!mUpdateable){
			return;
		}
		mVelocity.x += mAcceleration.x * deltaTime;
		mVelocity.y += mAcceleration.y * deltaTime;
		setPos(mRealPosition.x + mVelocity.x * deltaTime, mRealPosition.y + mVelocity.y * deltaTime);
		animate(deltaTime);
		if(mHasLifeTime){
			mLifeTime -= deltaTime;
			if(mLifeTime <= 0.0f){
				mIsAlive = false;
			}
		}
	}

	private void animate(float deltaTime){
		if(mAnim < 0 || mAnimOver){
			return;
		}
		mAnimTime += deltaTime;
		while(mAnim >= 0 && !mAnimOver && mAnimTime >= mSprite.getAnimFrameTime(mAnim, mAnimIndex)){
			mAnimTime -= mSprite.getAnimFrameTime(mAnim, mAnimIndex);
			if(mAnimIndex + 1 < mSprite.getAnimFrameCount(mAnim)){
				mAnimIndex++;
			}else if(mLoops > 0 && ++mLoopsDone >= mLoops){
				mAnimOver = true;
				onAnimationEnd(mAnim);
				return;
			}else{
				mAnimIndex = 0;
			}
		}
	}

	@Override
	public void draw(GL10 gl){
		mSprite.drawFrame(gl, getSpriteFrame(), mDrawingPosition.x, mDrawingPosition.y, mModuleMapping, mScaleX, mScaleY, mOpacity);
	}
}
