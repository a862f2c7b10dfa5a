package com.jallelix.games.opengl;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.jallelix.games.common.Env;
import com.jallelix.games.objects.GameWorld;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game loop, run by the GL surface's thread: it loads the world once the surface exists, and
 * each frame advances the game time and the world by the time elapsed (unless paused or
 * stopped), then draws the last finished frame.
 */
public class GameThread implements GLSurfaceView.Renderer {
	private final GLActivity mActivity;
	private final GameWorld mWorld;
	private volatile boolean mPaused;
	private volatile boolean mStopped;
	private long mLastFrame = -1;

	public GameThread(GLActivity activity, GameWorld world){
		mActivity = activity;
		mWorld = world;
	}

	public boolean isPaused(){
		return mPaused;
	}

	public void setPaused(boolean paused){
		mPaused = paused;
	}

	/** Ends the loop for good. */
	public void stop(){
		mStopped = true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		if(mStopped){
			return;
		}
		if(mWorld.isGameWorldLoaded()){
			// a new surface has lost the old one's textures
			mWorld.loadGameTextures(gl);
		}else{
			mWorld.load(gl);
			mActivity.onGameWorldLoaded();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height){
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, Env.scrWidth, Env.scrHeight, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl){
		long now = SystemClock.uptimeMillis();
		float deltaTime = (mLastFrame < 0) ? 0.0f : (now - mLastFrame) / 1000.0f;
		mLastFrame = now;
		if(!mPaused && !mStopped){
			Env.timeSystem.update(deltaTime);
			mWorld.update(deltaTime, null);
			Env.mRenderSystem.swap();
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Env.mRenderSystem.draw(gl);
	}
}
