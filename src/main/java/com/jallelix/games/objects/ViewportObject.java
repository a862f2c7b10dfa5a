package com.jallelix.games.objects;

import com.jallelix.games.collitions.Rect2;

/**
 * The visible part of the world. Every actor that is not wholly inside it collides with it.
 */
public class ViewportObject extends GameObject {
	private final Rect2 mRect;

	public ViewportObject(float x, float y, float width, float height){
		super(x, y);
		mRect = new Rect2(x, y, width, height);
	}

	@Override
	public Rect2 getUpdatedCollitionRect(){
		mRect.x = mDrawingPosition.x;
		mRect.y = mDrawingPosition.y;
		return mRect;
	}
}
