/*
 * Shows a time on the HUD as mm:ss text, rebuilding one reused StringBuilder on each setTimeInMs
 * call.
 */
package com.fenleza.games.actors;

import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.FontActor;

public class HudTimerActor extends FontActor
{
	private static final long S_FACTOR = 1000L;
	private static final long M_FACTOR = 60000L;
	
	protected long mTimeInMs;
	protected StringBuilder mTimeText = new StringBuilder(10);
	
	public HudTimerActor(GSprite p_Sprite, float p_X, float p_Y)
	{
		super(p_Sprite, p_X, p_Y);
		mTimeText.append(" ");
		mDrawPriority = DrawPriorities.HUD_TIMER;
	}
	
	public void setTimeInMs(long p_TimeInMs)
	{
		mTimeInMs = p_TimeInMs;
    	// Example: 125000 ms gives m = 2 and s = 125 % 60 = 5, shown as 02:05; minutes are not
    	// wrapped, so 6000000 ms shows 100:00.
    	long m = ((mTimeInMs/M_FACTOR));
    	long s = ((mTimeInMs/S_FACTOR)%60);
    	
    	mTimeText.delete(0, mTimeText.length());
    	if(m < 10)
    		mTimeText.append(0);
    	mTimeText.append(m);
    	mTimeText.append(':');
    	if(s < 10)
    		mTimeText.append(0);
    	mTimeText.append(s);
    	setText(mTimeText.toString());
	}
}
