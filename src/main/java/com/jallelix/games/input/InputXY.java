package com.jallelix.games.input;

/**
 * A pointer: where it is, whether it is pressed, and when (game seconds) it was pressed and
 * released.
 */
public class InputXY {
	private float mX;
	private float mY;
	private boolean mPressed;
	private float mPressTime;
	private float mReleaseTime;

	public void press(float time, float x, float y){
		if(!mPressed){
			mPressed = true;
			mPressTime = time;
		}
		mX = x;
		mY = y;
	}

	public void release(float time, float x, float y){
		mPressed = false;
		mReleaseTime = time;
		mX = x;
		mY = y;
	}

	public float getX(){
		return mX;
	}

	public float getY(){
		return mY;
	}

	public boolean getPressed(){
		return mPressed;
	}

	/**
	 * How long the pointer has been pressed by 'now', or was pressed, once released.
	 */
	public float getPressedDurationX(float now){
		return (mPressed ? now : mReleaseTime) - mPressTime;
	}

	public void clone(InputXY other){
		mX = other.mX;
		mY = other.mY;
		mPressed = other.mPressed;
		mPressTime = other.mPressTime;
		mReleaseTime = other.mReleaseTime;
	}

	public void reset(){
		mX = 0.0f;
		mY = 0.0f;
		mPressed = false;
		mPressTime = 0.0f;
		mReleaseTime = 0.0f;
	}
}
