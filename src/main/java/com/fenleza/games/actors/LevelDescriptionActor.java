/*
 * Draws a framed description panel holding a text font and a row of extra actors, stretching the
 * frame vertically so the text fits. arrangeElementsPosition places the children relative to the
 * panel's current position; the constructor calls it once, so moving the panel needs another call.
 */
package com.fenleza.games.actors;

import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.core.GActor;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.FontActor;
import com.jallelix.games.objects.GameWorld;

import java.util.Vector;

public class LevelDescriptionActor extends BaseActor
{
	public FontActor mFont = null;
	public Vector<GActor> mDescriptionActors = null;
	
	public LevelDescriptionActor(GameWorld p_GameWorld, GSprite p_Sprite, float p_X, float p_Y, String p_Text, FontActor p_Font, Vector<GActor> p_DescActors)
	{
		super(p_GameWorld, p_Sprite, p_X, p_Y);
		setFrame(0);
		mFont = p_Font;
		mDescriptionActors = p_DescActors;
		
		if(mFont != null)
		{
			mFont.setText(p_Text);
			// Text wraps at three quarters of the world width.
			mFont.setMaxWidth(p_GameWorld.mWorldWidth * 3.0f/4.0f);
			mFont.setJustification(11);
		}
		arrangeElementsPosition();
		mDrawPriority = 130;
	}
	
	public void arrangeElementsPosition()
	{
		float x = mRealPosition.x;
		float y = mRealPosition.y;
		Rect2 textRect = new Rect2(0, 0, 0, 0);
		
		if(mFont != null)
		{
			mFont.setPos(x + 20.0f, y + 20.0f);
			textRect = mFont.getUpdatedCollitionRect();
			Rect2 frame = getUpdatedCollitionRect();
			// Keeps 20 units of padding above and below the text: a 90-high text in a 100-high
			// frame needs 130, giving a y scale of 1.3.
			if(textRect.height + 40.0f > frame.height)
			{
				setScale(mScaleY, (textRect.height + 40.0f)/frame.height);
			}
		}
		if(mDescriptionActors != null)
		{
			// Actors sit in a row 10 right of and 15 below the text, each placed 4 past the
			// previous one's width; with no font textRect stays all zeros, so the row starts at
			// (10, 15).
			float xOff = textRect.x + 10.0f;
			float yOff = textRect.y + textRect.height + 15.0f;
			for(int i = 0; i < mDescriptionActors.size(); i++)
			{
				mDescriptionActors.elementAt(i).setPos(xOff, yOff);
				Rect2 r = mDescriptionActors.elementAt(i).getUpdatedCollitionRect();
				xOff += (r.width + 4.0f);
			}
		}
	}
	
	public Rect2 getUpdatedCollitionRect()
	{
		Rect2 frameRect = super.getUpdatedCollitionRect();
		frameRect.width *= mScaleX;
		frameRect.height *= mScaleY;
		return frameRect;
	}
}
