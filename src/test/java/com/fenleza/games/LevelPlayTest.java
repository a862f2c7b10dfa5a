/*
 * Plays a level end to end by reaching it as a player does: Play walks from the main menu through
 * the loading screen into LevelActivity on a Device. Time passes only through Device.idle, which
 * runs the main looper and then settles the activity stack. The GL shadow draws a frame every 16
 * ms on that looper, so each idle also advances the game. Each test reads the level through
 * GameEnv.getLevelInstance() and the world's objects through Play, then checks the intro,
 * movement, winning, losing, pausing and the exit dialog.
 */
package com.fenleza.games;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.fenleza.games.actors.BlinkingFontActor;
import com.fenleza.games.actors.ItemActor;
import com.fenleza.games.actors.LevelDescriptionActor;
import com.fenleza.games.screens.*;
import com.jallelix.games.common.Env;
import com.jallelix.games.core.GActor;
import com.jallelix.games.objects.FontActor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A level started from the game menu, played on the GL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    @Before
    public void setUp() {
        Fresh.start();
    }

    /**
     * Looked up on each call rather than kept in a field, so a test sees whichever level GameEnv
     * holds after a sub-level is loaded.
     */
    private static Level level() {
        return GameEnv.getLevelInstance();
    }

    @Test
    public void introShowsTheLevelAndATouchStartsPlay() {
        Play play = new Play(false);
        // Play has already idled 3000 ms on the loading screen and 20 ms in the level, so the
        // loading layout must be hidden by now.
        assertEquals(View.GONE, play.level.findViewById(R.id.igm_loading_layout).getVisibility());
        LevelDescriptionActor frame = play.objects(LevelDescriptionActor.class).get(0);
        // The intro states a 150-point goal; the win test adds exactly 150 points to reach
        // LEVEL_WIN.
        assertTrue(Play.text(frame.mFont).contains("SCORE 150 POINTS"));
        // The first sub-level's frame carries no legend actors; the next sub-level's frame carries
        // four, as the win test checks.
        assertNull(frame.mDescriptionActors);
        assertEquals(1, play.objects(BlinkingFontActor.class).size());
        assertTrue(Play.gameMusic().isPlaying());
        // A second of looper time, about 62 frames at 16 ms, passes with no touch, and the level
        // stays in LEVEL_INTRO, so only a tap leaves it.
        play.device.idle(1000);
        assertEquals(Level.LevelState.LEVEL_INTRO, level().getLevelState());

        // start is a press and a release at world x 160, 50 ms apart, with another 50 ms after the
        // release.
        play.start();
        assertEquals(Level.LevelState.LEVEL_GAME_PLAY, level().getLevelState());
        assertTrue(play.objects(LevelDescriptionActor.class).isEmpty());
        assertTrue(play.objects(BlinkingFontActor.class).isEmpty());
        play.device.idle(1600);
        assertFalse(play.objects(ItemActor.class).isEmpty());
        // The pause test still sees 120 after two seconds spent paused, so the drop to 119 here
        // comes from the running play time.
        assertEquals(119, level().getRemainingTime());
    }

    @Test
    public void dragWalksBobAndATapFires() {
        Play play = new Play(false);
        play.start();
        play.device.idle(1000);
        // Bob's x is recorded after a second of play, so the drag is measured from where he stands
        // once play is running.
        float x = play.game.mMC.mRealPosition.x;
        // Play.touch divides the world x by Env.scaledXRadio to get a screen x and always uses
        // screen y 300, so 160 and 120 are world positions.
        play.touch(MotionEvent.ACTION_DOWN, 160);
        play.device.idle(50);
        play.touch(MotionEvent.ACTION_MOVE, 120);
        play.device.idle(500);
        play.touch(MotionEvent.ACTION_UP, 120);
        // The finger moves 40 world units left and is held for 500 ms, yet Bob must end up more
        // than 40 units left of his start.
        assertTrue(play.game.mMC.mRealPosition.x < x - 40);

        // The 300 ms gap keeps the tap apart from the drag's release.
        play.device.idle(300);
        play.touch(MotionEvent.ACTION_DOWN, 120);
        play.device.idle(50);
        play.touch(MotionEvent.ACTION_UP, 120);
        play.device.idle(20);
        // A press and release at one spot, with no move between them, leaves Bob in animation
        // index 4.
        assertEquals(4, play.game.mMC.getAnim());
    }

    @Test
    public void wonSubLevelSavesProgressAndLoadsTheNext() {
        Play play = new Play(false);
        play.start();
        // Adding the intro's 150 points is enough to switch the level to LEVEL_WIN within 100 ms.
        level().addScore(150);
        play.device.idle(100);
        assertEquals(Level.LevelState.LEVEL_WIN, level().getLevelState());
        // The banner is the last FontActor in the copied object list.
        assertEquals("YOU WIN!", Play.text(play.objects(FontActor.class).get(play.objects(FontActor.class).size() - 1)));
        play.device.idle(3500);
        // After 3.5 s the profile already stores sub-level 1, the level activity is destroyed, and
        // the loading screen has been requested.
        assertEquals(1, DataController.getInstance().getCurrentProfile().getSubLevel());
        assertTrue(play.level.isDestroyed());
        assertTrue(play.device.follow() instanceof LoadLevelActivity);
        play.device.idle(3000);
        // The loading screen gets the same 3000 ms that Play.fromMainMenu gives it before
        // entering.
        play.enter();
        assertEquals(1, level().getSubLevelNumber());
        assertEquals(Level.LevelState.LEVEL_INTRO, level().getLevelState());
        // The 150 points won on the previous sub-level carry over into the new one.
        assertEquals(150, level().getScore());
        List<GActor> legend = play.objects(LevelDescriptionActor.class).get(0).mDescriptionActors;
        assertEquals(4, legend.size());
        for (int i = 0; i < 4; i++) {
            // The legend lists item types 2 to 5 in order, read through the private-looking
            // mItemType field by reflection.
            assertEquals(2 + i, (int) ReflectionHelpers.getField(legend.get(i), "mItemType"));
        }
    }

    @Test
    public void losingTheLastLifeEndsInScreenLooseWithTheScore() {
        Play play = new Play(false);
        play.start();
        // With one life left, 120 points, and Bob's energy set to zero, 1.5 s is enough to reach
        // ScreenLoose.
        level().setLifes(1);
        level().addScore(120);
        play.game.mMC.setEnergy(0);
        play.device.idle(1500);
        assertTrue(play.device.follow() instanceof ScreenLoose);
        // The new profile's high score starts at 0, so the 120 points become the high score, and
        // the level's score is cleared.
        assertEquals(120, DataController.getInstance().getCurrentProfile().getHighscore());
        assertEquals(0, level().getScore());
    }

    @Test
    public void winningLevelThreesLastSubLevelEndsInScreenWin() {
        DataController.getInstance().createProfile("Player");
        // Level 3, sub-level 2, with a 900 high score; Play(true) presses Load game, so the level
        // opens there.
        DataController.getInstance().getCurrentProfile().setLevel(3, 2);
        DataController.getInstance().getCurrentProfile().setHighscore(900);
        Play play = new Play(true);
        play.start();
        // Destroying the enemy wins this sub-level without adding any score.
        level().setEnemyDestroyed(true);
        play.device.idle(3600);
        assertTrue(play.device.follow() instanceof ScreenWin);
        // No points were added after Load game set the score from the stored 900, so the high
        // score stays 900.
        assertEquals(900, DataController.getInstance().getCurrentProfile().getHighscore());
    }

    @Test
    public void pauseShowsTheInGameMenuContinueResumesExitLeaves() {
        Play play = new Play(false);
        play.start();
        // The menu view is fetched before leaving, so its visibility can be checked after the
        // level resumes.
        View menu = play.level.getPauseMessage();
        // leave pauses and stops the top activity, which pauses the level and stops the game
        // music.
        play.device.leave();
        assertTrue(level().isPaused());
        assertFalse(Play.gameMusic().isPlaying());
        // comeBack resumes the level through settle, but the level stays paused behind its menu.
        play.device.comeBack();
        assertEquals(View.VISIBLE, menu.getVisibility());
        play.device.idle(2000);
        assertTrue(level().isPaused());
        assertEquals(120, level().getRemainingTime());
        // Frames keep being drawn after the resume, and the render system's mFrame list is not
        // empty, so the paused level is still rendered while its timer stays at 120.
        assertFalse(ReflectionHelpers.<List<?>>getField(Env.mRenderSystem, "mFrame").isEmpty());

        play.level.findViewById(R.id.igm_continue).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(level().isPaused());
        assertTrue(Play.gameMusic().isPlaying());

        // The back key opens the same menu and pauses the level again.
        play.level.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(level().isPaused());
        play.level.findViewById(R.id.igm_exit).performClick();
        // settle destroys the finished level, and the main menu that launched it comes back on
        // top.
        play.device.settle();
        assertTrue(play.device.top() instanceof ScreenMainMenu);
    }

    @Test
    public void exitDialogsSecondButtonFinishesTheActivity() {
        Play play = new Play(false);
        LevelActivity.showExitDialog(play.level);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button closes the dialog and leaves the activity running, as the 10 ms idle
        // then shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        play.device.idle(10);
        assertFalse(play.level.isFinishing());
        LevelActivity.showExitDialog(play.level);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        play.device.idle(10);
        // The negative button finishes the activity, and idle's settle destroys it.
        assertTrue(play.level.isDestroyed());
    }
}
