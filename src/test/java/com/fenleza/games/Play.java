package com.fenleza.games;

import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.fenleza.games.screens.LevelActivity;
import com.fenleza.games.screens.LoadLevelActivity;
import com.fenleza.games.screens.ScreenMainMenu;
import com.jallelix.games.common.Env;
import com.jallelix.games.objects.FontActor;
import com.jallelix.games.objects.GameObject;
import com.jallelix.games.sound.SoundSystem;

import host.Device;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test helper: a level reached from the main menu as a player reaches it, and its world. */
public final class Play {
    public final Device device = new Device();
    public LevelActivity level;
    public Game game;

    /** Main menu, Play, then New game (or Load game), the loading screen, and the level's intro. */
    public Play(boolean load) {
        device.launch(ScreenMainMenu.class);
        fromMainMenu(load);
    }

    /** From the main menu on top: Play, New game (or Load game), the loading screen, the intro. */
    public void fromMainMenu(boolean load) {
        device.top().findViewById(R.id.mm_play).performClick();
        device.follow().findViewById(load ? R.id.mm_load_game : R.id.mm_new_game).performClick();
        assertTrue(device.follow() instanceof LoadLevelActivity);
        device.idle(3000);
        enter();
    }

    /** Follows the loading screen into the level that it opens. */
    public void enter() {
        level = (LevelActivity) device.follow();
        device.idle(20);
        game = ReflectionHelpers.getField(level, "mGameWorld");
    }

    public void touch(int action, float worldX) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, worldX / Env.scaledXRadio, 300, 0);
        level.findViewById(R.id.glsurfaceview).dispatchTouchEvent(event);
    }

    /** A tap that starts play from the intro. */
    public void start() {
        touch(MotionEvent.ACTION_DOWN, 160);
        device.idle(50);
        touch(MotionEvent.ACTION_UP, 160);
        device.idle(50);
    }

    public static String text(FontActor font) {
        return ReflectionHelpers.getField(font, "mText");
    }

    public static MediaPlayer gameMusic() {
        return ReflectionHelpers.getStaticField(SoundSystem.class, "mGamePlayer");
    }

    /** The sound effects' pool, which tells what was played. */
    public static ShadowSoundPool soundEffects() {
        return Shadow.extract(ReflectionHelpers.getStaticField(SoundSystem.class, "mSoundPool"));
    }

    public List<GameObject> objects() {
        Object manager = ReflectionHelpers.getField(game, "mObjects");
        return new ArrayList<>(ReflectionHelpers.<List<GameObject>>getField(manager, "mObjects"));
    }

    public <T> List<T> objects(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object o : objects()) {
            if (type.isInstance(o)) found.add(type.cast(o));
        }
        return found;
    }
}
