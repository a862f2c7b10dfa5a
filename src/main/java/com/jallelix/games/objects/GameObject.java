package com.jallelix.games.objects;

import android.graphics.PointF;

import com.jallelix.games.collitions.Rect2;

import javax.microedition.khronos.opengles.GL10;

/**
 * An object of the game world: a position, a type that others read when they collide with it, a
 * draw priority (lower draws first) and, for what is drawn, its DrawableObject. An object that is
 * no longer alive leaves the world at the end of the frame.
 */
public class GameObject extends BaseObject {
	public final PointF mRealPosition = new PointF();
	/** Where the object is drawn and collides: the real position as of the last update. */
	public final PointF mDrawingPosition = new PointF();
	public int mDrawPriority;
	public boolean mIsAlive = true;
	public DrawableObject mDrawableObject;
	private int mType;

	public GameObject(float x, float y){
		setPos(x, y);
	}

	public void setPos(float x, float y){
		mRealPosition.set(x, y);
		mDrawingPosition.set(x, y);
	}

	public void setPos(PointF position){
		setPos(position.x, position.y);
	}

	public void setDrawPriority(int priority){
		mDrawPriority = priority;
	}

	public void setType(int type){
		mType = type;
	}

	public int getType(){
		return mType;
	}

	@Override
	public void reset(){
		mIsAlive = true;
	}

	/**
	 * The rectangle that collides, or null for an object that takes no part in collisions.
	 */
	public Rect2 getUpdatedCollitionRect(){
		return null;
	}

	/**
	 * Called when this object touches another one; both sides are told.
	 */
	public void onCollition(GameObject obj, boolean doCollisionResponse){
	}

	/**
	 * Called once, when the object has left the world.
	 */
	public void onDestroy(){
	}

	public void draw(GL10 gl){
	}
}
