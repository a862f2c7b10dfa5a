/*
 * Plays real rounds of the game and checks its rules by what the world shows afterwards. Each test
 * starts from Fresh.start and a new Play, calls play.start, then steps time with
 * play.device.idle(ms) and asserts on Game's actors, the level's state and the next activity.
 * Items are injected with drop, which takes them from Game's pool just as the game does, and
 * pooled reads that pool by reflection so each test can check that a dead item went back.
 */
package com.fenleza.games;

import static org.junit.Assert.*;

import com.fenleza.games.actors.BaseActor;
import com.fenleza.games.actors.BlinkingFontActor;
import com.fenleza.games.actors.ItemActor;
import com.fenleza.games.actors.ItemScoreFontActor;
import com.fenleza.games.actors.LevelDescriptionActor;
import com.fenleza.games.actors.ShootActor;
import com.fenleza.games.screens.LoadLevelActivity;
import com.jallelix.games.collitions.Rect2;
import com.jallelix.games.common.StaticObjectsPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The rules of play, through Game and its actors as the world joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private Play play;

    @Before
    public void setUp() {
        Fresh.start();
        play = new Play(false);
    }

    private int pooled() {
        // The free list holds items not in the world, so its size before and after an item's life
        // shows whether the item was returned.
        StaticObjectsPool<ItemActor> pool = ReflectionHelpers.getField(play.game, "mItemsPool");
        return ReflectionHelpers.<List<?>>getField(pool, "freeObjects").size();
    }

    private ItemActor drop(int type, float x, float y) {
        ItemActor item = play.game.createNewItem();
        item.init(play.game);
        item.setItemType(type);
        item.setPos(x, y);
        play.game.spawnGameObject(item);
        return item;
    }

    @Test
    public void introIsLaidOutInTheWorld() {
        Game game = play.game;
        // Bob must lie wholly inside the world and stand 40 units above its bottom.
        assertEquals(320, game.mWorldWidth, 0);
        Rect2 bob = game.mMC.getUpdatedCollitionRect();
        assertTrue(new Rect2(0, 0, game.mWorldWidth, game.mWorldHeight).contains(bob));
        assertEquals(game.mWorldHeight - 40, game.mMC.mRealPosition.y, 0);
        LevelDescriptionActor frame = play.objects(LevelDescriptionActor.class).get(0);
        Rect2 text = frame.mFont.getUpdatedCollitionRect();
        // At most 240 wide and at least three rows of 12-unit glyphs tall.
        assertTrue(text.width <= 240 && text.height >= 3 * 12);
        Rect2 box = frame.getUpdatedCollitionRect();
        // Centred: a box 260 wide in the 320-wide world starts at x 30.
        assertEquals((game.mWorldWidth - box.width) / 2, box.x, 0.01);
        assertTrue(box.height >= text.height + 40);
        Rect2 prompt = play.objects(BlinkingFontActor.class).get(0).getUpdatedCollitionRect();
        assertEquals(game.mWorldHeight - 30, prompt.y + prompt.height, 0.01);
    }

    @Test
    public void anItemOnBobIsEatenAndGoesBackToThePool() {
        play.start();
        play.game.mMC.setEnergy(10);
        // Counted after start, so the bear that drop takes out must come back for the count to
        // match.
        int before = pooled();
        ItemActor bear = drop(ItemActor.ITEM_RED_BEAR, play.game.mMC.mRealPosition.x, play.game.mMC.mRealPosition.y);
        play.device.idle(50);
        assertEquals(10, GameEnv.getLevelInstance().getScore());
        assertEquals(11, play.game.mMC.getEnergy());
        assertEquals("+10", Play.text(play.objects(ItemScoreFontActor.class).get(0)));
        assertFalse(play.objects().contains(bear));
        assertEquals(before, pooled());
    }

    /** Whether the eat effect sounds when Bob eats a bear. */
    private boolean eatingIsHeard() {
        ShadowSoundPool sounds = Play.soundEffects();
        // Robolectric's shadow records every sound the pool plays; clearing it first means only
        // this bite is checked.
        sounds.clearPlayed();
        drop(ItemActor.ITEM_RED_BEAR, play.game.mMC.mRealPosition.x, play.game.mMC.mRealPosition.y);
        play.device.idle(50);
        return sounds.wasResourcePlayed(R.raw.sound_fx_eat);
    }

    @Test
    public void theMenusSoundFxBoxDecidesWhetherEatingIsHeard() {
        play.start();
        assertTrue(eatingIsHeard());
        play.level.onBackPressed();
        // Exit ends the level; settle lets the next screen come up, whose effects box is then
        // clicked once, from on as the first check proved.
        play.level.findViewById(R.id.igm_exit).performClick();
        play.device.settle();
        play.device.top().findViewById(R.id.btn_sndfx_on_off).performClick();
        play.fromMainMenu(false);
        play.start();
        assertFalse(eatingIsHeard());
    }

    @Test
    public void aBadItemAtTheLastEnergyKillsBobAndCostsALife() {
        play.start();
        // At one energy a carrot leaves zero, so Bob dies; after 1000 ms one life is gone and the
        // level loader follows.
        play.game.mMC.setEnergy(1);
        drop(ItemActor.ITEM_CARROT, play.game.mMC.mRealPosition.x, play.game.mMC.mRealPosition.y);
        play.device.idle(50);
        assertEquals(0, play.game.mMC.getEnergy());
        assertEquals(6, play.game.mMC.getAnim());
        play.device.idle(1000);
        assertEquals(2, GameEnv.getLevelInstance().getLifes());
        assertTrue(play.device.follow() instanceof LoadLevelActivity);
    }

    @Test
    public void timeUpKillsBobAndCostsALife() {
        play.start();
        play.device.idle(119000);
        assertEquals(Level.LevelState.LEVEL_GAME_PLAY, GameEnv.getLevelInstance().getLevelState());
        // Still in play after 119000 ms and lost 1100 ms later, so time runs out between the two.
        play.device.idle(1100);
        assertEquals(Level.LevelState.LEVEL_LOOSE, GameEnv.getLevelInstance().getLevelState());
        play.device.idle(1000);
        assertEquals(2, GameEnv.getLevelInstance().getLifes());
        assertTrue(play.device.follow() instanceof LoadLevelActivity);
    }

    @Test
    public void shotsHurtTheEnemyWhichBlinksThenIsDestroyed() {
        play.start();
        // Nine shots destroy the enemy, and the first leaves it at 8 energy, so each hit costs
        // one; 200 ms after a hit it is partly transparent.
        for (int hit = 1; hit <= 9; hit++) {
            ShootActor shot = new ShootActor(play.game, play.game.getSpriteFromCache(R.raw.bob),
                    play.game.mEnemy.mDrawingPosition.x, play.game.mEnemy.mDrawingPosition.y);
            shot.setAnim(14, -1);
            play.game.spawnGameObject(shot);
            play.device.idle(50);
            assertFalse(play.objects().contains(shot));
            if (hit == 1) {
                assertEquals(8, (int) ReflectionHelpers.getField(play.game.mEnemy, "mEnergy"));
                play.device.idle(200);
                assertTrue(play.game.mEnemy.mOpacity < 1.0f);
            }
            play.device.idle(1000);
        }
        assertTrue(play.game.mEnemy.isDestroyed());
        play.device.idle(50);
        assertEquals(Level.LevelState.LEVEL_WIN, GameEnv.getLevelInstance().getLevelState());
    }

    @Test
    public void theEnemyTurnsAtTheViewportsEdges() {
        play.start();
        float least = play.game.mWorldWidth;
        // Up to 40 steps of 100 ms while it still faces left; it must turn in the left half, its
        // rectangle never more than 5 units past the left edge.
        for (int i = 0; i < 40 && play.game.mEnemy.getCurrDir() != BaseActor.DIR_RIGHT; i++) {
            play.device.idle(100);
            least = Math.min(least, play.game.mEnemy.getUpdatedCollitionRect().x);
        }
        assertEquals(BaseActor.DIR_RIGHT, play.game.mEnemy.getCurrDir());
        assertTrue(play.game.mEnemy.mRealPosition.x < play.game.mWorldHalfWidth);
        assertTrue(least > -5);
    }

    @Test
    public void anItemThatReachesTheEdgeDies() {
        play.start();
        int before = pooled();
        // Four units above the world's bottom: after 100 ms it is marked to die but still shown,
        // and 500 ms later it has left and is back in the pool, with no score.
        ItemActor item = drop(ItemActor.ITEM_BLUE_CANDY, 20, play.game.mWorldHeight - 4);
        play.device.idle(100);
        assertTrue(item.mustDie());
        assertTrue(play.objects().contains(item));
        play.device.idle(500);
        assertFalse(play.objects().contains(item));
        assertEquals(before, pooled());
        assertEquals(0, GameEnv.getLevelInstance().getScore());
    }

    @Test
    public void aNewActorTurnsOnItsFirstMoveAndTheTextItemTypeIsTaken() {
        // A new actor has no sprite; its first moveTo to the left turns its velocity of 90 into
        // -90 and sets its direction.
        BaseActor actor = new BaseActor(play.game, null, 0, 0);
        actor.setVelocity(90, 0);
        actor.moveTo(BaseActor.DIR_LEFT);
        assertEquals(-90, actor.mVelocity.x, 0);
        assertEquals(BaseActor.DIR_LEFT, actor.getCurrDir());
        ItemActor text = drop(ItemActor.ITEM_TEXT, 20, 20);
        // A text item keeps its type through world updates and adds no score.
        play.device.idle(100);
        assertEquals(ItemActor.ITEM_TEXT, text.getItemType());
        assertEquals(0, GameEnv.getLevelInstance().getScore());
    }
}
