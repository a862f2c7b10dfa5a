/*
 * Calls engine pieces directly to pin down behaviour that the game relies on. These are the
 * flavour checks, the thread factory and the object pool; the orientation and single-touch input
 * filters; the d-pad bound to Bob inside a real level; and a sprite's animation callbacks,
 * collision rect and lifetime. Most tests build their objects by hand. The input test sets the Env
 * statics that the filter reads, and the d-pad test needs the full Play flow so that it has a game
 * world and Bob.
 */
package com.jallelix.games;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.fenleza.games.Fresh;
import com.fenleza.games.Play;
import com.fenleza.games.actors.DPadActor;
import com.jallelix.games.app.MyProject;
import com.jallelix.games.app.ThreadFactory;
import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.Env;
import com.jallelix.games.common.StaticObjectsPool;
import com.jallelix.games.common.TimeSystem;
import com.jallelix.games.core.GActor;
import com.jallelix.games.core.GSprite;
import com.jallelix.games.input.InputGameInterface;
import com.jallelix.games.input.InputSystem;
import com.jallelix.games.input.InputXY;
import com.jallelix.games.input.SingleTouchFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** The engine calls that the game makes, and the sprite and animation rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void flavourChecksMatchExactlyOneFlavour() {
        // The checks are case-sensitive: "full" matches, "Full" does not, and "full" does not
        // count as the Google Play flavour.
        assertTrue(MyProject.isProjectFull("full"));
        assertFalse(MyProject.isProjectFull("Full"));
        assertFalse(MyProject.isProjectGooglePlay("full"));
        assertTrue(MyProject.isProjectAmazon("amazon"));
        // A null name gives false rather than an error.
        assertFalse(MyProject.isProjectNook(null));
    }

    @Test
    public void threadFactoryGivesANamedUnstartedThread() {
        Thread thread = ThreadFactory.newThread(() -> { }, "loop");
        assertEquals("loop", thread.getName());
        // The factory names the thread but leaves it unstarted, in state NEW.
        assertEquals(Thread.State.NEW, thread.getState());
    }

    @Test
    public void poolHandsBackTheLastReleasedAndDropsPastItsCapacity() {
        // With capacity 2, the third release ("c") is dropped; acquire returns the last kept item
        // first, then null once the pool is empty.
        StaticObjectsPool<String> pool = new StaticObjectsPool<>(2);
        pool.release("a");
        pool.release("b");
        pool.release("c");
        assertEquals("b", pool.acquire());
        assertEquals("a", pool.acquire());
        assertNull(pool.acquire());
    }

    /**
     * Subclassed only to reach the protected filterOrientationForMovement.
     */
    private static class Filter extends InputGameInterface {
        float filter(float value) {
            return filterOrientationForMovement(value);
        }
    }

    @Test
    public void orientationFilterHasADeadZoneAndScalesWithSensitivity() {
        Filter filter = new Filter();
        // At the default sensitivity, 0.02 falls in the dead zone and gives 0, 0.05 gives 0.0375,
        // and 0.2 passes through unchanged.
        assertEquals(0.0f, filter.filter(0.02f), 1e-6);
        assertEquals(0.0375f, filter.filter(0.05f), 1e-6);
        assertEquals(0.2f, filter.filter(0.2f), 1e-6);
        filter.setOrientationMovementSensitivity(1.0f);
        // At sensitivity 1.0, the same 0.02 is no longer zeroed and gives 0.045.
        assertEquals(0.045f, filter.filter(0.02f), 1e-6);
    }

    @Test
    public void singleTouchFilterPressesMovesAndReleasesThePointer() {
        // The filter works through these Env statics, so all of them are set first: a 0.5 scale on
        // both axes and a screen height of 400.
        Env.mInputSystem = new InputSystem();
        Env.timeSystem = new TimeSystem();
        Env.scaledXRadio = 0.5f;
        Env.scaledYRadio = 0.5f;
        Env.scrHeight = 400;
        SingleTouchFilter filter = new SingleTouchFilter();
        filter.updateTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        Env.timeSystem.update(0.1f);
        filter.updateTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 140, 200, 0));
        InputXY pointer = Env.mInputSystem.getTouchScreen().findPointerPressedInRegion(new Rect2(0, 0, 320, 400));
        // Screen x 140 becomes 70 through the 0.5 scale; y 300 agrees with 400 − 200 × 0.5.
        assertEquals(70, pointer.getX(), 0);
        assertEquals(300, pointer.getY(), 0);
        Env.timeSystem.update(0.1f);
        filter.updateTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 140, 200, 0));
        assertFalse(pointer.getPressed());
        // The two 0.1 s time updates between down, move and up add up to the 0.2 s pressed
        // duration.
        assertEquals(0.2f, pointer.getPressedDurationX(5.0f), 1e-6);
        // After the release, no pointer is pressed in the region, checked here through the
        // four-number overload.
        assertNull(Env.mInputSystem.getTouchScreen().findPointerPressedInRegion(0, 0, 320, 400));
    }

    @Test
    public void dpadButtonsDriveBobOnceTheyStopBlinking() {
        Fresh.start();
        Play play = new Play(false);
        // The d-pad sits at (0, 420), drives Bob, and is spawned into the world before the intro
        // is left.
        DPadActor dpad = new DPadActor(play.game, play.game.getSpriteFromCache(com.fenleza.games.R.raw.dpad), 0, 420, play.game.mMC);
        dpad.setActive(true);
        play.game.spawnGameObject(dpad);
        play.start();
        dpad.changeDpadButtonState(DPadActor.DPadButton.DPAD_LEFT, true);
        // A press right after start has no effect; after a second of frames the same press sets
        // Bob's x velocity to −95, and a release sets it to 0.
        assertEquals(0, play.game.mMC.mVelocity.x, 0);
        play.device.idle(1000);
        dpad.changeDpadButtonState(DPadActor.DPadButton.DPAD_LEFT, true);
        assertEquals(-95, play.game.mMC.mVelocity.x, 0);
        dpad.changeDpadButtonState(DPadActor.DPadButton.DPAD_LEFT, false);
        assertEquals(0, play.game.mMC.mVelocity.x, 0);
        // The right button's collision rect is 48 wide.
        assertEquals(48, dpad.getUpdatedCollitionRectForDpadButton(DPadActor.DPadButton.DPAD_RIGHT).width, 0);
    }

    /**
     * Logs each animation callback into calls, so the order of starts, ends and interruptions can
     * be compared as one string.
     */
    private static class Recorder extends GActor {
        final StringBuilder calls = new StringBuilder();

        Recorder(GSprite sprite) {
            super(sprite, 10, 10);
        }

        @Override
        protected void onAnimationStart(int anim) {
            calls.append("start").append(anim).append(' ');
        }

        @Override
        protected void onAnimationEnd(int anim) {
            calls.append("end").append(anim).append(' ');
        }

        @Override
        protected void onAnimationInterrupted(int anim) {
            calls.append("stop").append(anim).append(' ');
        }
    }

    @Test
    public void animationsLoopEndAndAreInterrupted() throws IOException {
        String definition = "# test\nM 0 0 4 4\nM 0 0 8 6\nF 0 -2 -2\nF\nA 0 100 1 100\nA 1 50\nP 0 1\n";
        // The sprite is read from an in-memory text definition with no image, and the actor is
        // placed at (10, 10).
        GSprite sprite = new GSprite(new ByteArrayInputStream(definition.getBytes("UTF-8")), null);
        Recorder actor = new Recorder(sprite);
        actor.setAnim(0, 2);
        actor.update(0.15f, null);
        assertEquals(1, actor.getFrame());
        // After 0.15 s of animation 0 the actor is on frame 1, and that frame gives an empty
        // collision rect.
        assertTrue(actor.getUpdatedCollitionRect().isEmpty());
        actor.setAnim(0, 2);
        actor.update(0.2f, null);
        assertFalse(actor.isAnimOver());
        actor.update(0.1f, null);
        // A restarted two-loop run is not over after 0.2 s but is over after 0.3 s, and the actor
        // then leaves animation 0.
        assertTrue(actor.isAnimOver() && !actor.isInAnim(0));
        actor.setAnim(1, -1);
        actor.setAnim(0, 1);
        actor.setFrame(0);
        actor.setModuleMapping(0);
        actor.update(1.0f, null);
        // Switching from the endless animation 1 to animation 0 logs "stop1" before "start0".
        assertEquals("start0 end0 start1 stop1 start0 ", actor.calls.toString());
        // Frame 0 with module mapping 0 gives a collision rect 8 wide.
        assertEquals(8, actor.getUpdatedCollitionRect().width, 0);
        actor.setLifeTime(0.5f);
        actor.update(0.5f, null);
        // A 0.5 s lifetime ends after a 0.5 s update, and the actor is marked not alive.
        assertFalse(actor.mIsAlive);
    }
}
