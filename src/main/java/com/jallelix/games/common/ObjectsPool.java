package com.jallelix.games.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Default class to handle a pool of Objects. This is the base class enabling definition
 * of the pool of objects to be used. It contains main functionality (acquire, release...),
 * with no control of memory allocations.
 */
public abstract class ObjectsPool<T>{

	/**
	 * The max number of objects that the pool of objects will handle.
	 */
	protected final int maxSize;
	
	/**
	 * List of free objects that might be re-acquired later.
	 */
	protected final List<T> freeObjects;
	
	/**
	 * Constructor for the default pool of objects.
	 * @param totalObjectsInPool the total number of Objects of type T that the pool will contain.
	 */
	protected ObjectsPool(int totalObjectsInPool){
		this.maxSize = totalObjectsInPool;
		// Sized up front, but empty. The pool never creates objects; it only holds what is
		// released into it. A negative size makes ArrayList throw.
		this.freeObjects = new ArrayList<T>(this.maxSize);
	}
	
	/**
	 * Method to get new objects from the pool.
	 * @return an object of type T from the pool.
	 */
	public abstract T acquire();

	/**
	 * Method to put back to the pool an object to it.
	 * @param object the object to be put back to the pool.
	 */
	public abstract void release(T object);
}
