/*
 * Player character driven by the on-screen pad. Button handlers call setMoving, setShooting or
 * tongueShoot, which choose velocity and animation from the facing stored in mMoveDirection. A
 * viewport collision stops Bob walking toward the nearer edge. An item collision changes energy,
 * shots, lives and score, spawns a floating score text and removes the item. Finite animations
 * report back through onAnimationEnd and onAnimationInterrupted, which return Bob to a resting
 * state and, once death was started with setMustDestroy, mark him destroyed; the nested BobTongue
 * passes its item collisions to the parent.
 */
package com.fenleza.games.actors;

import com.fenleza.games.Game;
import com.fenleza.games.GameEnv;
import com.fenleza.games.R;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.objects.BaseObject;
import com.jallelix.games.objects.GameObject;
import com.jallelix.games.objects.GameWorld;

public class BobActor extends BaseActor {
    
    // bob animations types
    public static final int ANIM_TYPE_WALK = 0;
    public static final int ANIM_TYPE_EAT_CANDY = 1;
    public static final int ANIM_TYPE_EAT_VEGETABLE = 2;
    public static final int ANIM_TYPE_SHOOT = 3;
    public static final int ANIM_TYPE_STATIC = 4;
    public static final int ANIM_TYPE_TONGUE = 5;
    public static final int ANIM_TYPE_DEAD = 6;
    
    // bob moving options
    public static final int BOB_MOVING_LEFT = 1;
    public static final int BOB_MOVING_RIGHT = 2;
    public static final int BOB_STATIC = 3;
    
    public static final int BOB_MAX_ENERGY = 12;
    
    public static final int BOB_SPEED = 95;
    
    /**
     * Edge Bob is blocked against after a viewport collision; the d-pad button toward that edge is
     * ignored until the other direction button is pressed.
     */
    private int mViewportCollidingDirection;
    
    /**
     * mMoveDirection keeps the last walking side even while Bob is static, so every pose is picked
     * as a left or right variant from it.
     */
    private int mMoveDirection, mShootsNumber, mEnergy;
    /**
     * mMustDestroy is set when death starts; mIsDestroyed becomes true only after the next
     * animation ends or is interrupted.
     */
    private boolean mIsShooting, mIsEating,
                    mHasWeapon, mIsTongueShootActive,
                    mMustDestroy, mIsDestroyed;
    
    /**
     * Separate actor for the tongue; it is set to frame -1 whenever a tongue shot ends or is
     * cancelled, and update moves it onto Bob while a shot is active.
     */
    public BobTongue mTongue = null;
    
    // *************************************** Constructors
    // **************************************

    public BobActor(GameWorld gworld, GSprite sprite, float posX,
            float posY) {
        super(gworld, sprite, posX, posY);

        setType(OBJ_TYPE_BOB);
        
        setVelocity(0.0f, 0.0f);
        // Facing starts left, so the first static pose is animation 0.
        mMoveDirection = BOB_MOVING_LEFT;
        
        //set static look
        setAnimByDirection(ANIM_TYPE_STATIC);
        
        // The tongue shares Bob's sprite and starting position.
        mTongue = new BobTongue(this, gworld, sprite, posX, posY);
        
        mEnergy = BOB_MAX_ENERGY;
        
        mMustDestroy = false;
        mIsDestroyed = false;
        
        mDrawPriority = DrawPriorities.BOB;
        
        mViewportCollidingDirection = DIR_NONE;
    }
    

    // *************************************** Public Methods
    // ***************************************** 
    
    @Override
    public void onCollition(GameObject obj, boolean doCollisionResponse) {
        
        // A dying Bob ignores every collision, so items touched during death are not eaten.
        if(mMustDestroy) return;
        
        int type = obj.getType();

        switch (type) {
        case OBJ_TYPE_VIEWPORT:
            mViewportCollidingDirection = DIR_NONE;
            
            switch (mMoveDirection) {
            case BOB_MOVING_LEFT:
                // Only the side Bob faces counts: moving left while left of the world's horizontal
                // middle means the left edge was hit.
                if(mRealPosition.x < mGameWorld.mWorldHalfWidth) mViewportCollidingDirection = DIR_LEFT;
                
                break;
            case BOB_MOVING_RIGHT:
                if(mRealPosition.x > mGameWorld.mWorldHalfWidth) mViewportCollidingDirection = DIR_RIGHT;
                
                break;                
            default:
                break;
            }
            
            if(mViewportCollidingDirection != DIR_NONE)
            {
                // stop walking animations
                int currAnim = getAnim();
                // Animations 2 and 3 are the left and right walk cycles set in setAnimByDirection;
                // other animations, such as eating, keep playing.
                if(currAnim == 2 ||
                   currAnim == 3)
                {
                    setAnimByDirection(ANIM_TYPE_STATIC);
                }
                
                setVelocity(0.0f, 0.0f);
            }
            
            break;
        case OBJ_TYPE_ITEM:
            ItemActor item = (ItemActor) obj;
            
            // Items already marked by mustDie are skipped.
            if(!item.mustDie())
            {
                boolean isItemGood = true;
                final int itemType = item.getItemType();
                // item types from ITEM_BETABEL (11) on are bad
                if(itemType >= ItemActor.ITEM_BETABEL) isItemGood = false;
                
                // first test items which are not eaten
                if(itemType == ItemActor.ITEM_LIFE)
                {
                    // extra life
                    GameEnv.getLevelInstance().setLifes(GameEnv.getLevelInstance().getLifes() + 1);
                }else if(itemType == ItemActor.ITEM_WEAPON)
                {
                    // weapon
                    mShootsNumber += 3;
                    // Each weapon pickup adds three shots; setHasWeapon changes the module mapping
                    // only on the first pickup because it returns early when the flag is
                    // unchanged.
                    setHasWeapon(true);
                }else
                {
                    // stop moving
                    setMoving(BOB_STATIC);
                    
                    // eat item - consume or add energy
                    if(!isItemGood && mEnergy > 0) mEnergy--;
                    else if((itemType == ItemActor.ITEM_BLUE_BEAR ||
                             itemType == ItemActor.ITEM_RED_BEAR ||
                             itemType == ItemActor.ITEM_GREEN_BEAR) &&
                            mEnergy < BOB_MAX_ENERGY)
                    {                    
                        // Energy drops by one for a bad item and rises by one for any of the three
                        // bears, capped at BOB_MAX_ENERGY; other good items leave it unchanged. At
                        // energy 1, a bad item gives 0 and death starts below.
                        mEnergy++;
                    }
                    
                    
                    // Reaching zero starts the dead animation instead of eating; otherwise
                    // isItemGood picks the candy or vegetable animation.
                    if(mEnergy == 0 && !mMustDestroy) setMustDestroy(true);
                    else if(!mMustDestroy) startEatingAnim(true, isItemGood);
                }
                
                //destroy the current item
                mGameWorld.destroyGameObject(item);
                
                //create score font
                int itemScore = GameEnv.getLevelInstance().getItemsScoreTable()[itemType];
                // The score comes from the level's table indexed by item type. A zero entry spawns
                // no text and adds nothing; 10 is shown as +10 and -5 as -5.
                if(itemScore != 0)
                {
                    // The score text is placed at Bob's drawing position, not at the item's.
                    ItemScoreFontActor fontActor = new ItemScoreFontActor(mGameWorld.getSpriteFromCache(R.raw.font_gameplay), 0.0f, 0.0f);
                    fontActor.setPos(mDrawingPosition);
                    fontActor.setText((itemScore >= 0 ? "+" : "") + itemScore);
                    mGameWorld.spawnGameObject(fontActor);
                    
                    //add score
                    GameEnv.getLevelInstance().addScore(itemScore);
                }
                
                // The eat sound plays for every item taken, including lives and weapons.
                Game.playSoundFX(R.raw.sound_fx_eat, false);
            }
            
            break;
        }        
    }
    
    @Override
    protected void onAnimationEnd(int anim) {
        // A finished animation returns Bob to a static pose, clears the shot and eat flags and
        // hides the tongue. The false calls only clear flags, because their false branches start
        // nothing. If death was pending, Bob is marked destroyed.
        setMoving(BOB_STATIC);
        setShooting(false);
        startEatingAnim(false, true);
        mIsTongueShootActive = false;
        mTongue.setFrame(-1);
        
        if(mMustDestroy) mIsDestroyed = true;
    }
    
    @Override
    protected void onAnimationInterrupted(int anim) {
        // Unlike onAnimationEnd, this clears the flags directly and leaves pose and velocity
        // unchanged.
        mIsShooting = false;
        mIsEating = false;
        mIsTongueShootActive = false;
        mTongue.setFrame(-1);
        
        if(mMustDestroy) mIsDestroyed = true;
    }
    
    // *************************************** Private Methods
    // *****************************************
    
    private void setAnimByDirection(int animation)
    {
        // Each type has a left and a right variant: left is the even index and right the next odd
        // one, so shooting while facing right plays 13. Walk and static pass -1 as the second
        // argument, while the other types pass 1.
        switch (animation) {
        case ANIM_TYPE_WALK:
            if(mMoveDirection == BOB_MOVING_RIGHT) setAnim(3, -1);
            else if(mMoveDirection == BOB_MOVING_LEFT) setAnim(2, -1);
            break;
        case ANIM_TYPE_EAT_CANDY:
            if(mMoveDirection == BOB_MOVING_RIGHT) setAnim(9, 1);
            else if(mMoveDirection == BOB_MOVING_LEFT) setAnim(8, 1);
            break;
        case ANIM_TYPE_EAT_VEGETABLE:
            if(mMoveDirection == BOB_MOVING_RIGHT) setAnim(11, 1);
            else if(mMoveDirection == BOB_MOVING_LEFT) setAnim(10, 1);
            break;
        case ANIM_TYPE_SHOOT:
            if(mMoveDirection == BOB_MOVING_RIGHT) setAnim(13, 1);
            else if(mMoveDirection == BOB_MOVING_LEFT) setAnim(12, 1);
            break;
        case ANIM_TYPE_STATIC:
            if(mMoveDirection == BOB_MOVING_RIGHT) setAnim(1, -1);
            else if(mMoveDirection == BOB_MOVING_LEFT) setAnim(0, -1);
            break;
        case ANIM_TYPE_TONGUE:
            if(mMoveDirection == BOB_MOVING_RIGHT) setAnim(5, 1);
            else if(mMoveDirection == BOB_MOVING_LEFT) setAnim(4, 1);
            break;
        case ANIM_TYPE_DEAD:
            if(mMoveDirection == BOB_MOVING_RIGHT) 
            {
                // The dead pose uses mapping -1, the same value used when the weapon is dropped.
                setModuleMapping(-1);
                setAnim(7, 1);
            }
            else if(mMoveDirection == BOB_MOVING_LEFT) 
            {
                setModuleMapping(-1);
                setAnim(6, 1);
            }
            break;
        default:
            break;
        }
    }
    
    public void setMustDestroy(boolean value)
    {
        // Only a change from false to true does real work: the dead animation starts, the tongue
        // shot stops and Bob halts. Passing false afterwards just clears the flag.
        if(mMustDestroy != value)
        {
            if(value)
            {
                setAnimByDirection(ANIM_TYPE_DEAD);
                mIsTongueShootActive = false;
                mTongue.setFrame(-1);
                setVelocity(0.0f, 0.0f);
            }
            
            mMustDestroy = value;
        }
    }
    
    public boolean isDestroyed() {
        return mIsDestroyed;
    }
    
    private void tongueShoot() {
        
        if(mMustDestroy) return;
        
        //get shoot parameters
        int shootFrame = -1;
        // A zero or negative x velocity selects 26, the same tongue frame that update uses when
        // Bob faces left.
        if(mVelocity.x <= 0.0f) shootFrame = 26;
        else shootFrame = 27;
        
        //set shoot animation
        setAnimByDirection(ANIM_TYPE_TONGUE);
        
        //do the shoot
        if(shootFrame != -1) mIsTongueShootActive = true;
    }
    
    private void startEatingAnim(boolean flag,
            boolean eatingCandy) {

        // Nothing happens when the flag is unchanged, during a tongue shot or while Bob is dying;
        // clearing the flag plays no animation.
        if(mIsEating == flag || mIsTongueShootActive || mMustDestroy) return;

        if (flag) {
            if (eatingCandy) setAnimByDirection(ANIM_TYPE_EAT_CANDY);
            else setAnimByDirection(ANIM_TYPE_EAT_VEGETABLE);
        }

        mIsEating = flag;
    }
    
    public boolean isEating() {
        // Reads the current animation rather than mIsEating: true only while one of the eat
        // animations 8 to 11 is still running.
        return !isEatAnimOver();
    }
    
    private void setShooting(boolean flag) {
        if(mIsShooting == flag || mMustDestroy) return;
        
        // A bullet is fired only when shooting is turned on with shots left. It starts a fifth of
        // Bob's width ahead on his facing side, offset by minus half his height on y; for example,
        // facing left with width 50, it starts 10 units to the left.
        if(flag && mShootsNumber > 0)
        {
            setAnimByDirection(ANIM_TYPE_SHOOT);
            
            //create bullet
            int frame = 1;
            if(mMoveDirection == BOB_MOVING_LEFT) frame = -1;
            
            ShootActor bullet = new ShootActor(mGameWorld, 
                                               mGameWorld.getSpriteFromCache(R.raw.bob), 
                                               mDrawingPosition.x + frame * mBounds.width/5.0f,
                                               mDrawingPosition.y - mBounds.height/2.0f);
            bullet.setAnim(14, -1);
            mGameWorld.spawnGameObject(bullet);
            
            mShootsNumber--;
            // Using the last shot drops the weapon, so the next fire press uses the tongue.
            if(mShootsNumber == 0)
            {
                setHasWeapon(false);
            }
        }

        mIsShooting = flag;
    }
    
    private void setHasWeapon(boolean flag) {
        
        // Any change of weapon state cancels a tongue shot and resets the static pose; mapping 0
        // is used with the weapon and -1 without it.
        if(mHasWeapon == flag || mMustDestroy) return;
        
        if(flag) setModuleMapping(0);
        else setModuleMapping(-1);
        mIsTongueShootActive = false;
        setAnimByDirection(ANIM_TYPE_STATIC);
        mTongue.setFrame(-1);
        
        mHasWeapon = flag;
    }
    
    private boolean hasWeapon() {
        return mHasWeapon;
    }
    
    private boolean isTongueAnimOver()
    {
        int anim = getAnim();
        // True when the animation has ended or a non-tongue animation is playing, so it blocks
        // only while animation 4 or 5 is still running; isShootAnimOver does the same for 12 and
        // 13.
        return isAnimOver() || (anim != 4 && anim != 5); 
    }
    
    private boolean isShootAnimOver()
    {
        int anim = getAnim();
        return isAnimOver() || (anim != 12 && anim != 13);
    }

    private boolean isEatAnimOver() {
        int anim = getAnim();
        return isAnimOver()
                || (anim != 8 && anim != 9 && anim != 10 && anim != 11);
    }
    
    private void setMoving(int direction) {
        
        // Movement is refused while an eat, tongue or shoot animation is still playing, or while
        // Bob is dying; a press made during eating is dropped, not queued.
        if(!isEatAnimOver() || 
           !isTongueAnimOver() ||
           !isShootAnimOver() ||
           mMustDestroy) return;
        
        switch (direction) {
        case BOB_MOVING_LEFT:
            mMoveDirection = direction;
            setVelocity(-BOB_SPEED, 0.0f);
            setAnimByDirection(ANIM_TYPE_WALK);
            break;
        case BOB_MOVING_RIGHT:
            mMoveDirection = direction;
            setVelocity(BOB_SPEED, 0.0f);
            setAnimByDirection(ANIM_TYPE_WALK);
            break;
        // BOB_STATIC keeps mMoveDirection, so Bob stays facing the way he last walked.
        case BOB_STATIC:
        default:
            setAnimByDirection(ANIM_TYPE_STATIC);
            setVelocity(0.0f, 0.0f);
            break;
        }
    }
    
    public void onDpadButtonLeftPressed() {
        
        // While blocked at the left edge the left button is ignored; pressing right clears the
        // block.
        if(mViewportCollidingDirection == DIR_LEFT || mMustDestroy) return;
        
        setMoving(BOB_MOVING_LEFT);
        // The block is cleared even when setMoving refused the move.
        mViewportCollidingDirection = DIR_NONE;
    }
    
    public void onDpadButtonRightPressed() {
        
        if(mViewportCollidingDirection == DIR_RIGHT || mMustDestroy) return;
        
        setMoving(BOB_MOVING_RIGHT);
        mViewportCollidingDirection = DIR_NONE;
    }
    
    public void onDpadButtonFirePressed() {
        // Fire first tries to stop Bob, then uses the weapon while he has it and the tongue
        // otherwise.
        setMoving(BOB_STATIC);
        
        if(hasWeapon()) setShooting(true);
        else tongueShoot();
    }
    
    public void onDpadReleased() {
        
        setMoving(BOB_STATIC);
    }
    
    @Override
    public void update(float delta, BaseObject parentObject) {
        super.update(delta, parentObject);
        
        // The tongue appears from frame 3 of Bob's tongue animation onward, placed at Bob's
        // drawing position, using frame 27 when facing right and 26 when facing left.
        if(mIsTongueShootActive && getFrame() >= 3)
        {
            //update shoot's tongue position
            mTongue.setPos(mDrawingPosition);
            
            //set shoot's tongue frame
            if(mMoveDirection == BOB_MOVING_RIGHT) mTongue.setFrame(27);
            else mTongue.setFrame(26);
        }
    }
    
    
    // *************************************** Getters and Setters
    // **************************************
    
    public int getEnergy() {
        return mEnergy;
    }

    public void setEnergy(int energy) {
        // Values outside 0 to BOB_MAX_ENERGY, and any change during death, are ignored. Setting 0
        // here does not start death, unlike eating a bad item.
        if(energy >= 0 && energy <= BOB_MAX_ENERGY &&
           !mMustDestroy) mEnergy = energy;
    }

    public int getShootsNumber() {
        return mShootsNumber;
    }
    
    
    
    /**
     * Tongue actor with Bob's object type that reacts only to items, passing them to the parent
     * Bob's onCollition so the tongue can collect them.
     */
    private static class BobTongue extends BaseActor {

        BobActor mParentBob = null;
        
        // *************************************** Constructors
        // **************************************
        
        BobTongue(BobActor parentBob, GameWorld gworld, GSprite sprite, float posX,
                float posY) {
            super(gworld, sprite, posX, posY);
            
            setType(BaseActor.OBJ_TYPE_BOB);
            mParentBob = parentBob;
            
            mDrawPriority = DrawPriorities.BOB;
        }

        
        // *************************************** Public Methods
        // ***************************************** 
        
        @Override
        public void onCollition(GameObject obj,
                boolean doCollisionResponse) {
            
            int type = obj.getType();

            switch (type) {
            case OBJ_TYPE_ITEM:
                mParentBob.onCollition(obj, doCollisionResponse);
                break;
            }
        }
        
    }
}
