package com.jallelix.games.common;

import android.content.Context;

import com.jallelix.games.input.InputSystem;
import com.jallelix.games.opengl.GameThread;
import com.jallelix.games.opengl.RenderSystem;
import com.jallelix.games.opengl.TextureManager;

/**
 * The engine's shared state: the contexts, the size of the game's screen in world units, and the
 * systems of the running game, which GLActivity sets up.
 */
public class Env {
	private Env(){
	}

	public static Context mAplicationContext;
	/** The running game activity. */
	public static Context mContext;

	/** Size of the game's screen, in world units. */
	public static int scrWidth;
	public static int scrHeight;
	/** World units per screen pixel, for the touches. */
	public static float scaledXRadio = 1.0f;
	public static float scaledYRadio = 1.0f;

	public static InputSystem mInputSystem;
	public static TextureManager mTextureManager;
	public static RenderSystem mRenderSystem;
	public static TimeSystem timeSystem;
	public static GameThread mGameThread;
}
