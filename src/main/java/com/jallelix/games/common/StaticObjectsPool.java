package com.jallelix.games.common;

/**
 * Pool of reusable objects with a fixed capacity. Acquired objects are taken
 * from the list of free objects (null when it is empty); released objects are
 * kept only while the list is below its capacity.
 */
public class StaticObjectsPool<T> extends ObjectsPool<T>{

	@SuppressWarnings("unused")
	private static final String TAG = "StaticObjectsPool";
	
	/**
	 * Constructor for the StaticObjectsPool.
	 * @param totalObjectsInPool the max number of objects to be defined as capacity for the pool.
	 */
	public StaticObjectsPool(int totalObjectsInPool){
		super(totalObjectsInPool);
	}
	
	@Override
	public T acquire() {
		T result = null;
		// Takes from the end, so no elements shift and the most recently released object comes
		// back first.
		int lastIndex = freeObjects.size();
		if(lastIndex > 0){
			// Returns null when the pool is empty, so callers must allocate their own object then.
			result = freeObjects.remove(lastIndex - 1);
		}
		return result;
	}
	
	@Override
	public void release(T object) {
		// Objects released while the pool is full are dropped. Nulls and duplicates are not
		// checked.
		if(freeObjects.size() < maxSize ){
			freeObjects.add(object);
		}
	}
}
