/*
 * Invisible holder of three on-screen buttons that steer a BobActor. The constructor measures
 * button animations to place left at x 0, fire in the centre and right against the world's right
 * edge, all at posY. While active, update advances every button and queues its drawable with the
 * render system. Input code looks buttons up by type to get their collision rectangle or to press
 * and release them, and each press goes to Bob's handlers. Buttons play an intro blink first and
 * ignore input until it ends.
 */
package com.fenleza.games.actors;

import com.fenleza.games.GameEnv;
import com.fenleza.games.Level;
import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.Env;
import com.jallelix.games.core.GActor;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.DrawableObject;
import com.jallelix.games.objects.GameWorld;

public class DPadActor extends BaseActor {
    
    public BobActor mBob;
    
    private DPadButton[] mButtons;
    
    private boolean mIsActive;
    
    // *************************************** Constructors
    // **************************************

    public DPadActor(GameWorld gworld, GSprite sprite, float posX,
            float posY, BobActor bob) {
        super(gworld, sprite, posX, posY);

        // A null drawable keeps the pad itself from being drawn; only the buttons are queued in
        // update.
        mDrawableObject = null; //do not draw this actor
        
        mBob = bob;
        
        // create buttons
        mButtons = new DPadButton[3];
        
        Rect2 rect = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
        mSprite.getMaxRectangleForAnimation(rect, 2, -1, 0);
        mButtons[0] = new DPadButton(sprite, 0.0f, posY, DPadButton.DPAD_LEFT);
        mSprite.getMaxRectangleForAnimation(rect, 0, -1, 0);
        // Fire is centred using the width of animation 0: a world 480 wide and a width of 80 give
        // x 200. Right uses animation 1's width so its right side meets the world edge.
        mButtons[1] = new DPadButton(sprite, (mGameWorld.mWorldWidth - rect.width)/2.0f, posY, DPadButton.DPAD_FIRE);
        mSprite.getMaxRectangleForAnimation(rect, 1, -1, 0);
        mButtons[2] = new DPadButton(sprite, mGameWorld.mWorldWidth - rect.width, posY, DPadButton.DPAD_RIGHT);
        
        // The pad starts inactive, so its buttons neither update nor draw until setActive(true).
        mIsActive = false;
        
        mDrawPriority = DrawPriorities.DPAD;
    }
    
    
    // *************************************** Public Methods
    // ***************************************** 
    
    public void setActive(boolean value) {
        mIsActive = value;
    }
    
    @Override
    public void update(float delta, BaseObject parentObject) {
        
        if(mIsActive)
        {
            // do updates for all buttons
            for(DPadButton button : mButtons)
            {
                // Buttons receive the pad as their parent object.
                button.update(delta, this);
                
                //perform a render caching
                DrawableObject draw = button.mDrawableObject;
                if(draw != null)
                {
                    // Each button's drawable is refreshed from the button and scheduled here
                    // directly.
                    draw.update(button);
                    Env.mRenderSystem.scheduleForDraw(draw, false);
                }
            }
            
            super.update(delta, parentObject);
        }
    }
    
    public Rect2 getUpdatedCollitionRectForDpadButton(int type)
    {
        Rect2 collition = null;
        
        for(DPadButton button : mButtons)
        {
            if(button.mType == type)
            {
                // The first matching button's rectangle is returned; a type that no button has,
                // such as DPAD_ALL, gives null.
                collition = button.getUpdatedCollitionRect();
                break;
            }
        }
        
        return collition;
    }
    
    // change a dpad button state
    public void changeDpadButtonState(int button, boolean state)
    {
        for(DPadButton dpadButton : mButtons)
        {
            // Only the first button of the given type changes; no button carries DPAD_ALL, so that
            // code matches none.
            if(dpadButton.mType == button)
            {
                if(state) dpadButton.press();
                else dpadButton.release();
                break;
            }
        }
    }
    
    public class DPadButton extends GActor {
        
        public static final int DPAD_LEFT = 0;
        public static final int DPAD_RIGHT = 1;
        public static final int DPAD_FIRE = 2;
        public static final int DPAD_ALL = 99;
        
        
        
        private int mType;
        private boolean mPressed;
        
        private boolean mIsBlinking;
        
        public DPadButton(GSprite sprite, float posX,
                float posY, int type) {
            super(sprite, posX, posY);
            
            mType = type;
            setType(OBJ_TYPE_DPAD_BTN);
            
            setAnimByType();
            
            // start intro blinks
            mIsBlinking = true;
        }
        
        private void press() {
            
            // Presses are ignored while the button still blinks or when the level is not in
            // gameplay; release checks only blinking.
            if(mIsBlinking || GameEnv.getLevelInstance().getLevelState() != Level.LevelState.LEVEL_GAME_PLAY) 
                return;
            
            mPressed = true;
            
            switch (mType) {
            case DPAD_LEFT:
                mBob.onDpadButtonLeftPressed();
                break;
            case DPAD_RIGHT:
                mBob.onDpadButtonRightPressed();
                break;
            case DPAD_FIRE:
                mBob.onDpadButtonFirePressed();
                break;
            }
            
            setFrameByType();
        }
        
        private void release() {
            
            if(mIsBlinking) return;
            
            if(mPressed)
            {
                mPressed = false;
                // Bob hears of a release only if this button was pressed; releasing an unpressed
                // button just refreshes the frame.
                mBob.onDpadReleased();
            }
            
            setFrameByType();
        }
        
        private void setFrameByType() {
            // Frames come in released and pressed pairs: left 4 and 5, right 2 and 3, fire 0 and
            // 1.
            int frame = 4;
            
            switch (mType) {
            case DPAD_LEFT:
                if(mPressed) frame = 5;
                else frame = 4;
                break;
            case DPAD_RIGHT:
                if(mPressed) frame = 3;
                else frame = 2;            
                break;
            case DPAD_FIRE:
                if(mPressed) frame = 1;
                else frame = 0;            
                break;
            default:
                break;
            }
            
            setFrame(frame);
        }
        
        // *************************************** Public Methods
        // ***************************************** 
        
        public void setAnimByType() {
            
            int anim = 2;
            
            switch (mType) {
            case DPAD_LEFT:
                anim = 2;
                break;
            case DPAD_RIGHT:
                anim = 1;
                break;
            case DPAD_FIRE:
                anim = 0;
                break;
            }
            
            setAnim(anim, 3);
        }
        
        @Override
        protected void onAnimationEnd(int anim) {
            // When the intro animation ends, the button shows its released or pressed frame.
            setFrameByType();
        }
        
        @Override
        public void update(float delta, BaseObject parentObject) {
            
            if(mIsBlinking)
            {
                //end blinking
                if(isAnimOver())
                {
                    // Blinking ends once the intro animation is over, which allows press and
                    // release.
                    mIsBlinking = false;
                }
            }else
            {
                //decrease opacity
                if(mOpacity > 0.32f) mOpacity -= delta/1.5f;
            }
            
            super.update(delta, parentObject);
        }
    }

}
