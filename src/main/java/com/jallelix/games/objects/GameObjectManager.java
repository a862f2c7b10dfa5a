package com.jallelix.games.objects;

import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.Env;
import com.jallelix.games.core.GActor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The objects of a world. Each frame it updates them, tells the colliding ones, removes those that
 * are no longer alive (calling their onDestroy once) and schedules the others for drawing.
 */
public class GameObjectManager extends BaseObject {
	private final ArrayList<BaseObject> mObjects;
	private final BaseObject mParent;
	private final ArrayList<GameObject> mColliders = new ArrayList<GameObject>();

	/**
	 * @param parent what the objects are told updates them; null for this manager
	 */
	public GameObjectManager(int capacity, BaseObject parent){
		mObjects = new ArrayList<BaseObject>(capacity);
		mParent = parent;
	}

	public void addObject(BaseObject object){
		mObjects.add(object);
	}

	@Override
	public void update(float deltaTime, BaseObject parent){
		BaseObject updater = (mParent != null) ? mParent : this;
		for(int i = 0; i < mObjects.size(); i++){
			BaseObject object = mObjects.get(i);
			if(!(object instanceof GameObject) || ((GameObject)object).mIsAlive){
				object.update(deltaTime, updater);
			}
		}
		collide();
		Iterator<BaseObject> it = mObjects.iterator();
		while(it.hasNext()){
			BaseObject object = it.next();
			if(object instanceof GameObject){
				GameObject gameObject = (GameObject)object;
				if(!gameObject.mIsAlive){
					it.remove();
					gameObject.onDestroy();
				}else if(gameObject.mDrawableObject != null){
					gameObject.mDrawableObject.update(gameObject);
					Env.mRenderSystem.scheduleForDraw(gameObject.mDrawableObject, false);
				}
			}
		}
	}

	/**
	 * Overlapping actors are both told; an actor that is not wholly inside a viewport collides with
	 * it. Objects that take no part (no rectangle, an empty one, not updateable, not alive) are
	 * left out.
	 */
	private void collide(){
		mColliders.clear();
		for(BaseObject object : mObjects){
			if(object instanceof GameObject && !(object instanceof ViewportObject) && takesPart((GameObject)object)){
				mColliders.add((GameObject)object);
			}
		}
		for(int i = 0; i < mColliders.size(); i++){
			for(int j = i + 1; j < mColliders.size(); j++){
				GameObject a = mColliders.get(i);
				GameObject b = mColliders.get(j);
				if(a.mIsAlive && b.mIsAlive && takesPart(a) && takesPart(b)
						&& a.getUpdatedCollitionRect().intersects(b.getUpdatedCollitionRect())){
					a.onCollition(b, true);
					b.onCollition(a, true);
				}
			}
		}
		for(BaseObject object : mObjects){
			if(object instanceof ViewportObject){
				ViewportObject viewport = (ViewportObject)object;
				for(GameObject actor : mColliders){
					if(actor.mIsAlive && takesPart(actor)
							&& !viewport.getUpdatedCollitionRect().contains(actor.getUpdatedCollitionRect())){
						actor.onCollition(viewport, true);
						viewport.onCollition(actor, true);
					}
				}
			}
		}
	}

	private static boolean takesPart(GameObject object){
		Rect2 rect = object.getUpdatedCollitionRect();
		return rect != null && !rect.isEmpty() && (!(object instanceof GActor) || ((GActor)object).isUpdateable());
	}
}
