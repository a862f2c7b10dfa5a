package com.jallelix.games.input;

import android.view.MotionEvent;

import com.jallelix.games.common.Env;

public class SingleTouchFilter extends TouchFilter{

	@Override
	public void updateTouch(MotionEvent event) {
		int eventType = event.getAction();
		float scaleX = Env.scaledXRadio;
		float scaleY = Env.scaledYRadio;
		
		float touchX = event.getRawX() * scaleX;
		// Flips Y so the origin is at the bottom of the screen: screen height minus the scaled raw
		// Y.
		float touchY = Env.scrHeight - (event.getRawY() * scaleY);

		// Down and move press the pointer where the finger is, up releases it. Cancel and any other
		// actions are ignored.
		if(eventType == MotionEvent.ACTION_DOWN || eventType == MotionEvent.ACTION_MOVE){
			Env.mInputSystem.touchDown(0, touchX, touchY);
		}else if(eventType == MotionEvent.ACTION_UP){
			Env.mInputSystem.touchUp(0, touchX, touchY);
		}
	}

}
