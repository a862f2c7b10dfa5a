package com.jallelix.games.core;

import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.opengl.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite over a texture, read from a text definition, one item a line, each kind numbered from
 * 0 in the order of its lines ('#' starts a comment):
 * <pre>
 * M x y w h              module: a region of the texture
 * F [module dx dy]...    frame: modules drawn at offsets from the actor's position
 * A [frame ms]...        animation: frames, each shown for its milliseconds
 * P [from to]...         module mapping: the module 'from' is drawn as 'to'
 * </pre>
 * A frame or mapping of -1 is none. The flags of the calls below are kept for callers; none are
 * defined.
 */
public class GSprite {
	private final Texture mTexture;
	private final ArrayList<int[]> mModules = new ArrayList<int[]>();
	private final ArrayList<int[]> mFrames = new ArrayList<int[]>();
	private final ArrayList<int[]> mAnims = new ArrayList<int[]>();
	private final ArrayList<int[]> mMappings = new ArrayList<int[]>();
	private final Rect2 mTmp = new Rect2(0, 0, 0, 0);

	public GSprite(InputStream definition, Texture texture) throws IOException {
		mTexture = texture;
		BufferedReader reader = new BufferedReader(new InputStreamReader(definition, "UTF-8"));
		String line;
		while((line = reader.readLine()) != null){
			String[] tokens = line.trim().split("\\s+");
			if(tokens[0].length() == 0 || tokens[0].startsWith("#")){
				continue;
			}
			int[] values = new int[tokens.length - 1];
			for(int i = 0; i < values.length; i++){
				values[i] = Integer.parseInt(tokens[i + 1]);
			}
			switch(tokens[0].charAt(0)){
			case 'M': mModules.add(values); break;
			case 'F': mFrames.add(values); break;
			case 'A': mAnims.add(values); break;
			case 'P': mMappings.add(values); break;
			default: throw new IOException("Unknown sprite line: " + line);
			}
		}
	}

	public int getFrameCount(){
		return mFrames.size();
	}

	public int getAnimFrameCount(int anim){
		return mAnims.get(anim).length / 2;
	}

	/** The sprite frame shown at index i of the animation. */
	public int getAnimFrame(int anim, int i){
		return mAnims.get(anim)[i * 2];
	}

	/** Seconds that index i of the animation is shown. */
	public float getAnimFrameTime(int anim, int i){
		return mAnims.get(anim)[i * 2 + 1] / 1000.0f;
	}

	private int[] module(int module, int mapping){
		if(mapping >= 0){
			int[] pairs = mMappings.get(mapping);
			for(int i = 0; i < pairs.length; i += 2){
				if(pairs[i] == module){
					return mModules.get(pairs[i + 1]);
				}
			}
		}
		return mModules.get(module);
	}

	/**
	 * Sets rect to the bounds of the frame drawn at (x, y); an empty rect at (x, y) for no frame.
	 */
	public void getFrameRect(Rect2 rect, int frame, float x, float y, int mapping, int flags){
		rect.set(x, y, 0, 0);
		if(frame < 0 || frame >= mFrames.size()){
			return;
		}
		int[] parts = mFrames.get(frame);
		for(int i = 0; i < parts.length; i += 3){
			int[] m = module(parts[i], mapping);
			mTmp.set(x + parts[i + 1], y + parts[i + 2], m[2], m[3]);
			rect.union(mTmp);
		}
	}

	/**
	 * Sets rect to the bounds of all the frames of an animation, drawn at (0, 0).
	 */
	public void getMaxRectangleForAnimation(Rect2 rect, int anim, int mapping, int flags){
		Rect2 frameRect = new Rect2(0, 0, 0, 0);
		rect.set(0, 0, 0, 0);
		for(int i = 0; i < getAnimFrameCount(anim); i++){
			getFrameRect(frameRect, getAnimFrame(anim, i), 0, 0, mapping, flags);
			rect.union(frameRect);
		}
	}

	/**
	 * Draws a frame at (x, y), scaled around that point.
	 */
	public void drawFrame(GL10 gl, int frame, float x, float y, int mapping, float scaleX, float scaleY, float opacity){
		if(frame < 0 || frame >= mFrames.size()){
			return;
		}
		int[] parts = mFrames.get(frame);
		for(int i = 0; i < parts.length; i += 3){
			int[] m = module(parts[i], mapping);
			mTexture.draw(gl, m[0], m[1], m[2], m[3], x + parts[i + 1] * scaleX, y + parts[i + 2] * scaleY,
					m[2] * scaleX, m[3] * scaleY, opacity);
		}
	}
}
