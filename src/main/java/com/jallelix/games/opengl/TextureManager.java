package com.jallelix.games.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.SparseArray;

import com.jallelix.games.common.Env;

import javax.microedition.khronos.opengles.GL10;

/**
 * The textures of the game, by drawable resource id.
 */
public class TextureManager {
	private final SparseArray<Texture> mTextures = new SparseArray<Texture>();

	/**
	 * Loads the drawable's pixels into GL. Loading it again (a new GL surface) keeps the same
	 * Texture, with its new GL name.
	 */
	public Texture loadTexture(GL10 gl, int drawableResId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(Env.mAplicationContext.getResources(), drawableResId, options);
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		Texture texture = mTextures.get(drawableResId);
		if(texture == null){
			texture = new Texture();
			mTextures.put(drawableResId, texture);
		}
		texture.mId = names[0];
		texture.mWidth = bitmap.getWidth();
		texture.mHeight = bitmap.getHeight();
		bitmap.recycle();
		return texture;
	}

	public Texture getTexture(int drawableResId){
		return mTextures.get(drawableResId);
	}
}
