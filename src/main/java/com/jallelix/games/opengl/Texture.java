package com.jallelix.games.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A texture loaded into GL, with the size of its image in pixels.
 */
public class Texture {
	private static final FloatBuffer sVertices = buffer();
	private static final FloatBuffer sTexCoords = buffer();

	public int mId;
	public int mWidth;
	public int mHeight;

	private static FloatBuffer buffer(){
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	private static void quad(FloatBuffer buffer, float x, float y, float width, float height){
		buffer.clear();
		buffer.put(x).put(y).put(x).put(y + height).put(x + width).put(y).put(x + width).put(y + height);
		buffer.position(0);
	}

	/**
	 * Draws the region (srcX, srcY, srcWidth, srcHeight) of the image, in pixels, over the
	 * rectangle (x, y, width, height) of the world.
	 */
	public void draw(GL10 gl, float srcX, float srcY, float srcWidth, float srcHeight,
			float x, float y, float width, float height, float opacity){
		quad(sVertices, x, y, width, height);
		quad(sTexCoords, srcX / mWidth, srcY / mHeight, srcWidth / mWidth, srcHeight / mHeight);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mId);
		gl.glColor4f(1.0f, 1.0f, 1.0f, opacity);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, sVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, sTexCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
