package com.jallelix.games.objects;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the render system draws for an object: the object, as of its last update, at its draw
 * priority.
 */
public class DrawableObject {
	GameObject mObject;
	int mPriority;

	public void update(GameObject object){
		mObject = object;
		mPriority = object.mDrawPriority;
	}

	public int getPriority(){
		return mPriority;
	}

	public void draw(GL10 gl){
		mObject.draw(gl);
	}
}
