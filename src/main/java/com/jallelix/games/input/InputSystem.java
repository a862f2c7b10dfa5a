package com.jallelix.games.input;

import com.jallelix.games.common.Env;

/**
 * Where the touch filters send touches, in world units; they are stamped with the game time.
 */
public class InputSystem {
	private final InputTouchScreen mTouchScreen = new InputTouchScreen();

	private float now(){
		return Env.timeSystem.getGameTime();
	}

	/** A pointer is down at (x, y): pressed now, or moved while pressed. */
	public void touchDown(int id, float x, float y){
		mTouchScreen.press(id, now(), x, y);
	}

	public void touchUp(int id, float x, float y){
		mTouchScreen.release(id, now(), x, y);
	}

	public InputTouchScreen getTouchScreen(){
		return mTouchScreen;
	}
}
