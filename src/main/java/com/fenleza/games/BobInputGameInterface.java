/*
 * Turns touch input into movement and attack calls on a BobActor during each update. A pressed
 * pointer anywhere on the screen that has moved sideways by at least INPUT_MIN_DELTA from the
 * stored anchor presses left or right, and a pointer that is released soon after being pressed
 * fires. mLastInput keeps a copy of the anchor position, while mLastInputForFire keeps the pointer
 * of the current tap. The setters only store values in inherited fields.
 */
package com.fenleza.games;

import android.view.KeyEvent;

import com.fenleza.games.actors.BobActor;
import com.fenleza.games.actors.DPadActor;
import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.Env;
import com.jallelix.games.input.InputGameInterface;
import com.jallelix.games.input.InputTouchScreen;
import com.jallelix.games.input.InputXY;
import com.jallelix.games.objects.BaseObject;

public class BobInputGameInterface extends InputGameInterface {
    private final Rect2 screenRect;
    public static final float INPUT_MIN_DELTA = 2f;

    private DPadActor mDpadActor;
    private final BobActor bob;

    private int mLeftKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
    private int mRightKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
    private int mAttackKeyCode = KeyEvent.KEYCODE_SHIFT_LEFT;
    private Rect2 mLeftRect;
    private Rect2 mRightRect;
    private Rect2 mFireRect;
    private InputXY mLastInput;

    private InputXY mLastInputForFire;

    public BobInputGameInterface(BobActor bob) {
        super();

        this.reset();
        this.bob = bob;
        mLastInput = new InputXY();
        screenRect = new Rect2(0, 0, Env.scrWidth, Env.scrHeight);
    }

    @Override
    public void reset() {
        super.reset();

        mDpadActor = null;

        // default control setup for android
        mUseOnScreenControls = true;
        mUseOrientationForMovement = false;
    }

    @Override
    public void update(float sec, BaseObject caller) {

        InputTouchScreen in;
        InputXY pointer;

        boolean left = false;
        boolean right = false;

        // pobierz tocha
        in = Env.mInputSystem.getTouchScreen();
        pointer = in.findPointerPressedInRegion(screenRect);

        float gameTime = Env.timeSystem.getGameTime();

        if (pointer != null) {

            // delta ruchu palca poziomo
            float deltaX = pointer.getX() - mLastInput.getX();
            float deltaX_abs = Math.abs(deltaX);

            // jesli delta wieksza niz wymagana to znaczy ze jest ruch
            // dpad- lewo/prawo
            if (mLastInput.getPressed() && deltaX_abs >= INPUT_MIN_DELTA) {

                left = (deltaX < 0);
                right = !left;
            }

            if(mLastInputForFire == null)
                mLastInputForFire = pointer;

            if(left)
                bob.onDpadButtonLeftPressed();
            else if(right)
                bob.onDpadButtonRightPressed();

            // zapisz input
            if (right || left || !mLastInput.getPressed()) {
                mLastInput.clone(pointer);
            }
        } else {
            // zabezpieczenie
            mLastInput.reset();
        }

        // a short tap fires once the pointer is released
        if (mLastInputForFire != null && !mLastInputForFire.getPressed()) {
            float t = mLastInputForFire.getPressedDurationX(gameTime);

            // Only presses whose duration, measured at the current game time, is under 0.25 fire,
            // and the stored pointer is cleared so one tap fires once.
            if (t < 0.25f) {
                mLastInputForFire = null;
                bob.onDpadButtonFirePressed();
            }

        }
    }

    public void setKeys(int left, int right, int attack) {
        mLeftKeyCode = left;
        mRightKeyCode = right;
        mAttackKeyCode = attack;
    }

    @Override
    public void setUseOrientationForMovement(boolean value) {
        mUseOrientationForMovement = value;
    }

    @Override
    public void setOrientationMovementSensitivity(float sens) {
        mOrientationSensitivity = sens;

        // y = 2.9x + 0.1
        mOrientationSensitivityFactor = (2.9f * mOrientationSensitivity) + 0.1f;
    }

    @Override
    public void setMovementSensitivity(float sens) {
        mMovementSensitivity = sens;
    }

    @Override
    public void setUseOnScreenControls(boolean value) {
        mUseOnScreenControls = value;
    }
}
