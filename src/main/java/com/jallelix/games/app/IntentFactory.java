package com.jallelix.games.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the screens of the game.
 */
public class IntentFactory {
	private IntentFactory(){
	}

	/**
	 * Starts the activity of the given class. A context that is not an activity starts it in a new
	 * task, as Android requires.
	 */
	public static void startIntent(Context context, Class<?> activityClass){
		Intent intent = new Intent(context, activityClass);
		if(!(context instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
