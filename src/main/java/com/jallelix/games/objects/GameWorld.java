package com.jallelix.games.objects;

import android.util.SparseArray;

import com.jallelix.games.common.Env;
import com.jallelix.games.core.GSprite;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A game's world. It is loaded in three steps once the GL surface exists (textures, sprites,
 * objects) and then updated each frame; objects spawned or destroyed during a frame join or
 * leave it at the end of that frame.
 */
public abstract class GameWorld extends BaseObject {
	public final float mWorldWidth;
	public final float mWorldHeight;
	public final float mWorldHalfWidth;

	private final SparseArray<GSprite> mSprites = new SparseArray<GSprite>();
	private final ArrayList<GameObject> mSpawned = new ArrayList<GameObject>();
	private GameObjectManager mObjects;
	private boolean mLoaded;

	public GameWorld(int width, int height){
		mWorldWidth = width;
		mWorldHeight = height;
		mWorldHalfWidth = width / 2.0f;
	}

	/** Loads, through Env.mTextureManager, the textures that the world draws. */
	public abstract void loadGameTextures(GL10 gl);

	/** Loads the sprites, with loadAndCacheSprite. */
	protected abstract void loadSprites();

	/** Makes the objects that the world starts with. */
	protected abstract GameObjectManager loadGameObjects(GL10 gl);

	/** Called when the world is destroyed. */
	protected abstract void onDestroy();

	public void load(GL10 gl){
		loadGameTextures(gl);
		loadSprites();
		mObjects = loadGameObjects(gl);
		mLoaded = true;
	}

	public boolean isGameWorldLoaded(){
		return mLoaded;
	}

	/**
	 * Reads the sprite definition of a raw resource over a loaded texture and keeps it by the raw
	 * resource id.
	 */
	protected void loadAndCacheSprite(int rawResId, int textureResId){
		try{
			InputStream in = Env.mAplicationContext.getResources().openRawResource(rawResId);
			try{
				mSprites.put(rawResId, new GSprite(in, Env.mTextureManager.getTexture(textureResId)));
			}finally{
				in.close();
			}
		}catch(IOException e){
			throw new IllegalStateException("Sprite " + rawResId + " can't be read", e);
		}
	}

	public GSprite getSpriteFromCache(int rawResId){
		return mSprites.get(rawResId);
	}

	public void spawnGameObject(GameObject object){
		mSpawned.add(object);
	}

	/**
	 * The object leaves the world at the end of the frame, and its onDestroy is called then, once.
	 */
	public void destroyGameObject(GameObject object){
		object.mIsAlive = false;
	}

	@Override
	public void update(float deltaTime, BaseObject parent){
		if(!mLoaded){
			return;
		}
		mObjects.update(deltaTime, this);
		for(GameObject object : mSpawned){
			mObjects.addObject(object);
		}
		mSpawned.clear();
	}

	/**
	 * Ends the world: it is no longer updated, and onDestroy is called.
	 */
	public void destroyWorld(){
		mLoaded = false;
		mSpawned.clear();
		onDestroy();
	}
}
