/*
 * Shared base for the game's actors that holds the object-type and direction codes, keeps the
 * world passed at construction, and remembers the last direction given to moveTo. moveTo compares
 * the requested direction with the sign of the current velocity and calls the inherited
 * direction-change helper only when the sign disagrees. Any value outside the four directions
 * stops the actor. reset clears both the stored direction and mGameWorld, so the world reference
 * must not be used after reset.
 */
package com.fenleza.games.actors;

import com.jallelix.games.core.GActor;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.GameWorld;

public class BaseActor extends GActor {

    public static final int OBJ_TYPE_VIEWPORT = 1;
    public static final int OBJ_TYPE_BOB = 2;
    public static final int OBJ_TYPE_ENEMY = 3;
    public static final int OBJ_TYPE_ITEM = 4;
    public static final int OBJ_TYPE_SHOOT = 5;
    public static final int OBJ_TYPE_FONT = 6;
    public static final int OBJ_TYPE_DPAD_BTN = 7;

    public static final int DIR_LEFT = 0;
    public static final int DIR_RIGHT = 1;
    public static final int DIR_UP = 2;
    public static final int DIR_DOWN = 3;
    public static final int DIR_NONE = -1;

    /**
     * Last direction accepted by moveTo; it starts as DIR_NONE and getCurrDir returns it.
     */
    private int mDir = DIR_NONE;

    protected GameWorld mGameWorld;


    // *************************************** Constructors
    // **************************************

    public BaseActor(GameWorld gworld, GSprite sprite, float posX, float posY) {
        super(sprite, posX, posY);
        mGameWorld = gworld;
    }


    // *************************************** Public Methods
    // *****************************************

    @Override
    public void reset() {
        super.reset(); 

        //delete data
        mDir = DIR_NONE;
        mGameWorld = null;
    }


    public void moveTo(int dir) {
        
        // Asking for the current direction again is a no-op, so the velocity is only inspected
        // when the direction changes.
        if(dir != mDir)
        {
            switch (dir) {
            case DIR_RIGHT:
                // Zero counts as the wrong sign here, so a stopped actor asked to go right still
                // gets changeDirectionOverX.
                if(mVelocity.x <= 0.0f) changeDirectionOverX();
                break;
            case DIR_LEFT:
                if(mVelocity.x >= 0.0f) changeDirectionOverX();
                break;
            case DIR_UP:
                // Up expects a negative y velocity and down a positive one, the reverse of the x
                // checks above.
                if(mVelocity.y >= 0.0f) changeDirectionOverY();
                break;
            case DIR_DOWN:
                if(mVelocity.y <= 0.0f) changeDirectionOverY();
                break;
            default:
                // An unknown code, for example 7, is stored as DIR_NONE and zeroes the velocity.
                dir = DIR_NONE;
                setVelocity(0.0f, 0.0f);
            }
            
            mDir = dir;
        }
    }
    
    // *************************************** Getters and Setters
    // *************************************

    public int getCurrDir() {
        return mDir;
    }

}
