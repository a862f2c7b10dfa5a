package com.jallelix.games.input;

import com.jallelix.games.collitions.Rect2;

/**
 * The pointers of the touch screen, by id; each id keeps its InputXY for good.
 */
public class InputTouchScreen {
	public static final int MAX_POINTERS = 4;

	private final InputXY[] mPointers = new InputXY[MAX_POINTERS];

	public InputTouchScreen(){
		for(int i = 0; i < MAX_POINTERS; i++){
			mPointers[i] = new InputXY();
		}
	}

	public void press(int id, float time, float x, float y){
		mPointers[id].press(time, x, y);
	}

	public void release(int id, float time, float x, float y){
		mPointers[id].release(time, x, y);
	}

	/**
	 * The first pressed pointer inside the region, or null.
	 */
	public InputXY findPointerPressedInRegion(float x, float y, float width, float height){
		for(InputXY pointer : mPointers){
			if(pointer.getPressed() && pointer.getX() >= x && pointer.getX() <= x + width
					&& pointer.getY() >= y && pointer.getY() <= y + height){
				return pointer;
			}
		}
		return null;
	}

	public InputXY findPointerPressedInRegion(Rect2 region){
		return findPointerPressedInRegion(region.x, region.y, region.width, region.height);
	}
}
