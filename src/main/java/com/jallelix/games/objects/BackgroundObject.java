/*
 * Draws the whole texture stretched to a fixed width and height, with its bottom edge on the
 * bottom of the screen.
 */
package com.jallelix.games.objects;

import com.jallelix.games.common.Env;
import com.jallelix.games.opengl.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * A texture stretched over width x height, standing on the bottom of the screen.
 */
public class BackgroundObject extends GameObject {
	private final Texture mTexture;
	private final int mWidth;
	private final int mHeight;

	public BackgroundObject(Texture texture, int width, int height){
		// Env.scrHeight is read once here; with scrHeight 480 and height 120 the top sits at y
		// 360, since y grows downwards.
		super(0.0f, Env.scrHeight - height);
		mTexture = texture;
		mWidth = width;
		mHeight = height;
		mDrawableObject = new DrawableObject();
	}

	@Override
	public void draw(GL10 gl){
		mTexture.draw(gl, 0, 0, mTexture.mWidth, mTexture.mHeight, mDrawingPosition.x, mDrawingPosition.y, mWidth, mHeight, 1.0f);
	}
}
