/*
 * Tests DataController's private storage under Robolectric. Each test starts from Fresh.start, so
 * it sees a first run; the restart test writes data, then has Fresh build a new instance that
 * reads it back.
 */
package com.fenleza.games;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** The profile and the history live in private storage across restarts. */
@RunWith(RobolectricTestRunner.class)
public class DataControllerTest {

    @Before
    public void setUp() {
        Fresh.start();
    }

    /**
     * Flattens the history into "name score;" entries, so order and content are compared as one
     * string.
     */
    private static String names(List<DataController.PlayerProfile> history) {
        StringBuilder text = new StringBuilder();
        for (DataController.PlayerProfile p : history) {
            text.append(p.getName()).append(' ').append(p.getHighscore()).append(';');
        }
        return text.toString();
    }

    @Test
    public void firstRunStoresThreeDefaultScoresHighestFirst() {
        assertFalse(DataController.getInstance().hasProgress());
        // The three defaults exist before any profile does, and the storage file is already
        // written on first use.
        assertEquals("Bob 3600;Bob 2700;Bob 1800;", names(DataController.getInstance().getHistory()));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), DataController.STORAGE).exists());
    }

    @Test
    public void profileAndHistorySurviveARestart() throws Exception {
        DataController data = DataController.getInstance();
        data.createProfile("Ann");
        data.getCurrentProfile().setHighscore(2000);
        data.saveProfileInHistory();
        data.createProfile("Player");
        data.getCurrentProfile().setLevel(3, 2);
        data.getCurrentProfile().setHighscore(990);
        data.saveDataInStorage();

        // A new DataController made through its private constructor reads only what
        // saveDataInStorage wrote.
        Fresh.restartDataController();
        data = DataController.getInstance();
        // Ann's 2000 is placed between 2700 and 1800; Player's 990 is absent because only Ann was
        // saved to the history.
        assertEquals("Bob 3600;Bob 2700;Ann 2000;Bob 1800;", names(data.getHistory()));
        assertEquals(3, data.getCurrentProfile().getLevel());
        assertEquals(2, data.getCurrentProfile().getSubLevel());
        assertEquals(990, data.getCurrentProfile().getHighscore());
    }
}
