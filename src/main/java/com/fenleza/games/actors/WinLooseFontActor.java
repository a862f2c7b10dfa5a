/*
 * Win or lose banner that starts transparent and fades in at 2 opacity per second, moves at -120
 * in y slowing by 10 per second squared, and lives 3.4 s.
 */
package com.fenleza.games.actors;

import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.FontActor;

public class WinLooseFontActor extends FontActor
{
	public WinLooseFontActor(GSprite p_Sprite, float p_X, float p_Y)
	{
		super(p_Sprite, p_X, p_Y);
		setScale(1.15f);
		setLifeTime(3.4f);
		setVelocity(0.0f, -120.0f);
		setAcceleration(0.0f, 10.0f);
		setOpacity(0.0f);
		mDrawPriority = DrawPriorities.WIN_LOOSE;
	}
	
	public boolean isAnimOver()
	{
		// True once mIsAlive is false, which lets callers wait for the banner to finish.
		return !mIsAlive;
	}
	
    public void update(float p_FrameTime, BaseObject p_Parent)
	{
		if(mOpacity < 1.0f)
			mOpacity += p_FrameTime * 2.0f;
		
		// update position
		super.update(p_FrameTime, p_Parent);
	}
}
