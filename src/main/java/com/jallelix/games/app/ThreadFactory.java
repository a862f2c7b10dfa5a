/*
 * Creates a named, unstarted thread for a runnable; cannot be instantiated.
 */
package com.jallelix.games.app;

public class ThreadFactory {
	private ThreadFactory(){
	}
	
	public static Thread newThread(Runnable target, String name){
		return new Thread(target, name);
	}
}
