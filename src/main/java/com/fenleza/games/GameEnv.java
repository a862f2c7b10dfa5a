/*
 * Gives lazily created, process-wide access to one Level instance through a holder class.
 */
package com.fenleza.games;

public class GameEnv {
	
	private GameEnv() {
		
	}
	
	public static Level getLevelInstance() {
		return Holder.levelInstance;
	}
	
	private static class Holder {		
	    public static Level levelInstance = new Level();
	 }
}
