package com.jallelix.games.objects;

/**
 * Anything that the game loop updates.
 */
public abstract class BaseObject {

	/**
	 * @param deltaTime seconds since the last update
	 * @param parent the object that updates this one
	 */
	public void update(float deltaTime, BaseObject parent){
	}

	public void reset(){
	}
}
