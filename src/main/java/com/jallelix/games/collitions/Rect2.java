package com.jallelix.games.collitions;

/**
 * Rectangle from its top-left corner (x, y), with y growing downwards.
 */
public class Rect2 {
	public float x;
	public float y;
	public float width;
	public float height;

	public Rect2(float x, float y, float width, float height){
		set(x, y, width, height);
	}

	public void set(float x, float y, float width, float height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean isEmpty(){
		return width <= 0.0f || height <= 0.0f;
	}

	public boolean contains(Rect2 r){
		return r.x >= x && r.y >= y && r.x + r.width <= x + width && r.y + r.height <= y + height;
	}

	public boolean intersects(Rect2 r){
		return r.x < x + width && x < r.x + r.width && r.y < y + height && y < r.y + r.height;
	}

	/**
	 * Grows this rectangle to hold r too; an empty rectangle becomes r.
	 */
	public void union(Rect2 r){
		if(width <= 0.0f && height <= 0.0f){
			set(r.x, r.y, r.width, r.height);
			return;
		}
		float right = Math.max(x + width, r.x + r.width);
		float bottom = Math.max(y + height, r.y + r.height);
		x = Math.min(x, r.x);
		y = Math.min(y, r.y);
		width = right - x;
		height = bottom - y;
	}
}
