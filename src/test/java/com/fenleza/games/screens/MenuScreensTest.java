/*
 * Drives the menu activities through a Device as the app chains them: each button's started intent
 * is opened with follow, and finished screens are removed with settle. The tests cover the logo
 * and splash timers, main-menu music and sound toggles, new and loaded games, screens that ignore
 * back, name entry into the high-score list, and the options screens. Music is checked through
 * SoundSystem's static screen player, and sound effects through the shadowed SoundPool.
 */
package com.fenleza.games.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenleza.games.DataController;
import com.fenleza.games.Fresh;
import com.fenleza.games.GameEnv;
import com.fenleza.games.Play;
import com.fenleza.games.R;
import com.jallelix.games.app.screens.ScreenAbout;
import com.jallelix.games.sound.SoundSystem;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The menu screens, driven as the app joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * A new Device per test gives an empty activity stack; setUp calls Fresh.start before creating
     * it.
     */
    private Device device;

    @Before
    public void setUp() {
        Fresh.start();
        device = new Device();
    }

    /**
     * Acts on whatever activity is on top, so follow or settle must have brought the intended
     * screen up first.
     */
    private void click(int id) {
        device.top().findViewById(id).performClick();
    }

    /**
     * Read from SoundSystem's static field; the tests expect null once music is switched off or
     * the game menu is open.
     */
    private static MediaPlayer menuMusic() {
        return ReflectionHelpers.getStaticField(SoundSystem.class, "mScreenPlayer");
    }

    @Test
    public void logoIgnoresBackThenSplashOpensMainMenu() {
        Activity logo = device.launch(GameLogoScreen.class);
        logo.onBackPressed();
        // Back is ignored on the logo, so the activity is not finishing.
        assertFalse(logo.isFinishing());
        device.idle(2200);
        assertNull(device.follow());
        // Nothing is requested by 2200 ms, and the splash is requested by 2300 ms, which places
        // the logo's delay in that window.
        device.idle(100);
        assertTrue(device.follow() instanceof SplashScreen);
        // settle has destroyed the logo once it finished itself.
        assertTrue(logo.isDestroyed());
        device.idle(2000);
        assertTrue(device.follow() instanceof ScreenMainMenu);
    }

    @Test
    public void mainMenuPlaysMusicAndOpensTheMenus() {
        device.launch(ScreenMainMenu.class);
        assertTrue(menuMusic().isPlaying());
        click(R.id.mm_options);
        assertTrue(device.follow() instanceof ScreenOptionsMenu);
        device.top().finish();
        // Finishing the options screen and settling resumes the main menu beneath it.
        device.settle();
        click(R.id.mm_play);
        assertTrue(device.follow() instanceof ScreenGameMenu);
        // The game menu leaves no screen player, and returning to the main menu starts one playing
        // again.
        assertNull(menuMusic());
        device.top().finish();
        device.settle();
        assertTrue(menuMusic().isPlaying());
        click(R.id.mm_exit);
        assertTrue(device.top().isFinishing());
    }

    @Test
    public void soundCheckBoxesSwitchSoundAndAreRemembered() {
        ScreenMainMenu menu = (ScreenMainMenu) device.launch(ScreenMainMenu.class);
        CheckBox music = menu.findViewById(R.id.btn_music_on_off);
        CheckBox fx = menu.findViewById(R.id.btn_sndfx_on_off);
        // On a fresh start both sound options are checked.
        assertTrue(music.isChecked() && fx.isChecked());
        music.performClick();
        assertNull(menuMusic());
        fx.performClick();
        // The effects box is switched off and then on again; switching it on plays
        // R.raw.sound_fx_eat.
        fx.performClick();
        assertTrue(Play.soundEffects().wasResourcePlayed(R.raw.sound_fx_eat));
        menu.finish();
        device.settle();
        // After the menu is destroyed and Fresh.start runs again, the relaunched menu still shows
        // music off and effects on, so both choices outlast Fresh.start.
        Fresh.start();
        menu = (ScreenMainMenu) device.launch(ScreenMainMenu.class);
        assertFalse(((CheckBox) menu.findViewById(R.id.btn_music_on_off)).isChecked());
        assertTrue(((CheckBox) menu.findViewById(R.id.btn_sndfx_on_off)).isChecked());
        assertNull(menuMusic());
    }


    @Test
    public void newGameStartsAFreshProfileAndLoadGameRestoresIt() {
        device.launch(ScreenGameMenu.class);
        // With no saved progress, Load game is hidden.
        assertEquals(android.view.View.GONE, device.top().findViewById(R.id.mm_load_game).getVisibility());
        // Points are put on the level first, so the check below can show that New game resets the
        // score to 0.
        GameEnv.getLevelInstance().addScore(70);
        click(R.id.mm_new_game);
        DataController.PlayerProfile profile = DataController.getInstance().getCurrentProfile();
        assertEquals("Player", profile.getName());
        assertEquals(0, profile.getHighscore());
        assertEquals(1, profile.getLevel());
        // New game creates the profile "Player" at level 1, sub-level 0, with no high score.
        assertEquals(0, profile.getSubLevel());
        assertEquals(0, GameEnv.getLevelInstance().getScore());
        assertTrue(device.follow() instanceof LoadLevelActivity);

        profile.setLevel(2, 1);
        profile.setHighscore(450);
        // The saved profile is at level 2, sub-level 1, with 450 points, and a new game menu is
        // launched on top of it.
        DataController.getInstance().saveDataInStorage();
        device.launch(ScreenGameMenu.class);
        click(R.id.mm_load_game);
        assertEquals(2, GameEnv.getLevelInstance().getLevelNumber());
        assertEquals(1, GameEnv.getLevelInstance().getSubLevelNumber());
        // Load game copies the stored level and sub-level and sets the level's score from the
        // stored 450 high score.
        assertEquals(450, GameEnv.getLevelInstance().getScore());
        assertTrue(device.follow() instanceof LoadLevelActivity);
    }

    @Test
    public void timedScreensIgnoreBack() {
        // Each pair lists a screen and the activity that its timer opens.
        Class<?>[][] steps = { { LoadLevelActivity.class, LevelActivity.class },
                { ScreenWin.class, ScreenEnterName.class }, { ScreenLoose.class, ScreenEnterName.class } };
        for (Class<?>[] step : steps) {
            @SuppressWarnings("unchecked")
            Activity screen = device.launch((Class<? extends Activity>) step[0]);
            screen.onBackPressed();
            device.idle(2900);
            // Back was pressed, yet at 2900 ms the screen is not finishing; by 3000 ms it has
            // asked for the next screen and been destroyed.
            assertFalse(screen.isFinishing());
            device.idle(100);
            // The started intent is read from the screen's own shadow rather than through follow,
            // so the next screen is never built.
            assertEquals(step[1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isDestroyed());
        }
    }

    @Test
    public void nameEntryStoresTheProfileAndOpensHighScores() {
        DataController.getInstance().createProfile("Player");
        DataController.getInstance().getCurrentProfile().setHighscore(4200);
        Activity entry = device.launch(ScreenEnterName.class);
        click(R.id.btn_enter_name_ok);
        assertFalse(entry.isFinishing());
        // OK with an empty name does nothing: the screen stays and no activity is requested.
        assertNull(device.follow());
        ((EditText) entry.findViewById(R.id.enter_name_text)).setText("Ann");
        click(R.id.btn_enter_name_ok);
        // Once a name is entered, OK moves the profile into the history and leaves no progress.
        assertFalse(DataController.getInstance().hasProgress());
        DataController.PlayerProfile first = DataController.getInstance().getHistory().get(0);
        assertEquals("Ann", first.getName());
        assertEquals(4200, first.getHighscore());
        ListView list = device.follow().findViewById(R.id.listHighscores);
        // The first row is built straight from the list's adapter.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.highscorePlayerName)).getText());
        // The score appears as the text "4200".
        assertEquals("4200", ((TextView) row.findViewById(R.id.highscoreReached)).getText());
        assertNotNull(row.findViewById(R.id.highscoreAvatarImage).getBackground());
    }

    @Test
    public void optionsOpenHighScoresHelpAndAbout() {
        device.launch(ScreenOptionsMenu.class);
        click(R.id.m_opt_highscores);
        // Device.screen joins the activity's name and its visible non-empty texts with " | ", so
        // the regex requires 3600, 2700 and 1800 for Bob in that order.
        String scores = Device.screen(device.follow());
        assertTrue(scores, scores.matches(".*Bob \\| 3600 .*Bob \\| 2700 .*Bob \\| 1800.*"));
        device.top().finish();
        device.settle();
        click(R.id.m_opt_help);
        assertTrue(Device.screen(device.follow()).contains("Drag left or right"));
        device.top().finish();
        device.settle();
        click(R.id.m_opt_about);
        Activity about = device.follow();
        // The About screen comes from the common engine package, not from the game's own screens.
        assertTrue(about instanceof ScreenAbout);
        assertEquals("Arcade game, version 1.0.0.\nMade with our own small engine.",
                ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
    }
}
