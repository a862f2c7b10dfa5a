package com.jallelix.games.opengl;

import com.jallelix.games.objects.DrawableObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws what a frame scheduled, by draw priority (lower first, in the order scheduled within a
 * priority). The last frame that scheduled anything is drawn again until the next one does, so
 * a paused game stays on the screen.
 */
public class RenderSystem {
	private static final Comparator<DrawableObject> BY_PRIORITY = new Comparator<DrawableObject>() {
		@Override
		public int compare(DrawableObject a, DrawableObject b){
			return a.getPriority() - b.getPriority();
		}
	};

	private ArrayList<DrawableObject> mScheduled = new ArrayList<DrawableObject>();
	private ArrayList<DrawableObject> mFrame = new ArrayList<DrawableObject>();

	/**
	 * @param cameraRelative kept for callers: everything is drawn in world coordinates
	 */
	public void scheduleForDraw(DrawableObject drawable, boolean cameraRelative){
		mScheduled.add(drawable);
	}

	/** Ends the scheduling of a frame: it is what draw shows from now on. */
	public void swap(){
		if(mScheduled.isEmpty()){
			return;
		}
		ArrayList<DrawableObject> frame = mScheduled;
		mScheduled = mFrame;
		mScheduled.clear();
		Collections.sort(frame, BY_PRIORITY);
		mFrame = frame;
	}

	public void draw(GL10 gl){
		for(DrawableObject drawable : mFrame){
			drawable.draw(gl);
		}
	}
}
