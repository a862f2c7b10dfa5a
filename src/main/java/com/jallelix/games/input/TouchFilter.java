/*
 * Base touch handler: subclasses process each motion event; multitouch support defaults to false.
 */
package com.jallelix.games.input;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchFilter {

	public boolean supportsMultitouch(Context context){
		return false;
	}

	public abstract void updateTouch(MotionEvent event);
}
