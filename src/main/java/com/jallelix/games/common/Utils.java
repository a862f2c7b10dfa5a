package com.jallelix.games.common;

import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.core.GActor;

/**
 * Placement helpers. An anchor is made of the flags below: the actor's rectangle is put against
 * the named edges (or centred), and the offsets are margins from the anchored edges.
 */
public class Utils {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private Utils(){
	}

	public static void alignObjectInRect(GActor actor, Rect2 rect, int anchor, float dx, float dy){
		Rect2 r = actor.getUpdatedCollitionRect();
		float offX = actor.mRealPosition.x - r.x;
		float offY = actor.mRealPosition.y - r.y;
		float x = r.x;
		float y = r.y;
		if((anchor & LEFT) != 0) x = rect.x + dx;
		else if((anchor & RIGHT) != 0) x = rect.x + rect.width - r.width - dx;
		else if((anchor & HCENTER) != 0) x = rect.x + (rect.width - r.width) / 2 + dx;
		if((anchor & TOP) != 0) y = rect.y + dy;
		else if((anchor & BOTTOM) != 0) y = rect.y + rect.height - r.height - dy;
		else if((anchor & VCENTER) != 0) y = rect.y + (rect.height - r.height) / 2 + dy;
		actor.setPos(x + offX, y + offY);
	}

	public static void alignObjectInScreen(GActor actor, int anchor, float dx, float dy){
		alignObjectInRect(actor, new Rect2(0, 0, Env.scrWidth, Env.scrHeight), anchor, dx, dy);
	}

	public static void alignObjectInScreen(GActor actor, int anchor){
		alignObjectInScreen(actor, anchor, 0.0f, 0.0f);
	}
}
