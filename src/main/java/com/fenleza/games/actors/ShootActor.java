/*
 * Shot that starts at -200 in y with acceleration -20 in the same direction, so it speeds up, and
 * removes itself on touching the viewport; an enemy it hits destroys it from
 * EnemyActor.onCollition.
 */
package com.fenleza.games.actors;

import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.GameObject;
import com.jallelix.games.objects.GameWorld;

public class ShootActor extends BaseActor
{
	public ShootActor(GameWorld p_GameWorld, GSprite p_Sprite, float p_X, float p_Y)
	{
		super(p_GameWorld, p_Sprite, p_X, p_Y);
		setType(OBJ_TYPE_SHOOT);
		setAcceleration(0.0f, -20.0f);
		setVelocity(0.0f, -200.0f);
		mDrawPriority = DrawPriorities.SHOOT;
	}

	public void onCollition(GameObject p_GameObject, boolean chkBounds)
	{
		switch(p_GameObject.getType())
		{
		case OBJ_TYPE_VIEWPORT:
			// destroy me
			mGameWorld.destroyGameObject(this);
			break;
		default:
			break;
		}
	}
}
