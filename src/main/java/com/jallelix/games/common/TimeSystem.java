package com.jallelix.games.common;

/**
 * The game's clock: seconds of play, advanced by the game loop and still while the game is paused.
 */
public class TimeSystem {
	private float mGameTime;

	public void update(float deltaTime){
		mGameTime += deltaTime;
	}

	public float getGameTime(){
		return mGameTime;
	}
}
