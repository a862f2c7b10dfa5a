/*
 * Text actor whose opacity swings between 0.1 and 1.0. Each update adds or subtracts delta
 * depending on the current phase, flips the phase at a bound, then calls FontActor's update.
 */
package com.fenleza.games.actors;

import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.FontActor;

public class BlinkingFontActor extends FontActor {

    private boolean mIncreaseOpacity;
    
    // *************************************** Constructors
    // **************************************

    public BlinkingFontActor(GSprite sprite, float posX,
            float posY) {
        super(sprite, posX, posY);
        
        // init blinking properties
        setOpacity(0.1f);
        mIncreaseOpacity = true;
    }

    
    // *************************************** Public Methods
    // *****************************************
    
    @Override
    public void update(float delta, BaseObject parentObject) {
        
        // change font opacity
        if(mIncreaseOpacity)
        {
            // A full sweep from 0.1 to 1.0 takes about 0.9 time units, and the value can pass a
            // bound by up to one delta before the phase flips.
            mOpacity += delta;
            if(mOpacity >= 1.0f) mIncreaseOpacity = false;
        }else
        {
            mOpacity -= delta;
            if(mOpacity <= 0.1f) mIncreaseOpacity = true;
        }
        
        super.update(delta, parentObject);
    }
    
}
