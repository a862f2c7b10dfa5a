/*
 * Floating score text that starts at half size, picks one of seven x speeds, moves at -120 in y
 * and lives 1.4 s.
 */
package com.fenleza.games.actors;

import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.FontActor;

import java.util.Random;

public class ItemScoreFontActor extends FontActor
{
	private static final float[] X_DIRS = { -70.0f, -60.0f, -50.0f, 0.0f, 50.0f, 60.0f, 70.0f};
	private static final Random mRand = new Random();
	
	public ItemScoreFontActor(GSprite p_Sprite, float p_X, float p_Y)
	{
		super(p_Sprite, p_X, p_Y);
		setScale(0.5f, 0.5f);
		setLifeTime(1.4f);
		float x = X_DIRS[mRand.nextInt(X_DIRS.length)];
		setVelocity(x, -120.0f);
		// The x acceleration is 1.5 times the speed in the opposite direction: a speed of 60 gets
		// -90, so sideways motion stops after about 0.67 s and then reverses.
		setAcceleration((-x/2)*3.0f, 10.0f);
		mDrawPriority = DrawPriorities.ITEM_SCORE;
	}
	
    public void update(float p_FrameTime, BaseObject p_Parent)
	{
		// Grows by 1 per second, so over its 1.4 s life the scale goes from 0.5 to about 1.9.
		if(mScaleX < 2.0f)
			mScaleX += p_FrameTime;
		if(mScaleY < 2.0f)
			mScaleY += p_FrameTime;
		
		// parent update
		super.update(p_FrameTime, p_Parent);
	}
}
