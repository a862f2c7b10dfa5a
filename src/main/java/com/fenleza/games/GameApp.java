/*
 * Keeps the most recently constructed Application instance available through a static getter.
 */
package com.fenleza.games;

import android.app.Application;

public class GameApp extends Application {
	private static GameApp mInstance;
	
	public GameApp() {
		mInstance = this;		
	}
	
	public static GameApp getInstance() {
		return mInstance;
	}
}
