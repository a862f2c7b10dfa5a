/*
 * Offers a new game or loading a saved one. Both paths prepare the shared GameEnv level from the
 * current DataController profile, then open LoadLevelActivity and finish this menu. A new game
 * overwrites and saves the profile, while loading copies its saved progress into the level. The
 * load button is hidden when no progress exists.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenleza.games.DataController;
import com.fenleza.games.GameApp;
import com.fenleza.games.GameEnv;
import com.fenleza.games.Level;
import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.BaseScreen;
import com.jallelix.games.common.Env;
import com.jallelix.games.sound.SoundSystem;

public class ScreenGameMenu extends BaseScreen {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_menu_layout);

        Env.mAplicationContext = GameApp.getInstance();

        // Read once at creation, so progress saved while this activity is alive does not reveal
        // the load button.
        final boolean showLoad = DataController.getInstance().hasProgress();

        final Button newGameBtn = (Button) findViewById(R.id.mm_new_game);
        newGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // reset player data

                DataController.getInstance().createProfile("Player");
                DataController.getInstance().getCurrentProfile().setHighscore(0);
                // New profiles start at score 0 on level 1, sub-level 1, and saveDataInStorage
                // writes that out before the level is reset.
                DataController.getInstance().getCurrentProfile().setLevel(Level.LEVEL_1, Level.SUB_LEVEL_1);

                DataController.getInstance().saveDataInStorage();

                // reset status data
                GameEnv.getLevelInstance().resetLevel(true);

                SoundSystem.stopMusic();

                IntentFactory.startIntent(ScreenGameMenu.this, LoadLevelActivity.class);
                finish();
            }
        });

        final Button loadGameBtn = (Button) findViewById(R.id.mm_load_game);

        if (showLoad) {
            loadGameBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The profile's saved level, sub-level and high score are copied into the
                    // shared level before loading starts.
                    GameEnv.getLevelInstance().setLevelNumber(DataController.getInstance().getCurrentProfile().getLevel());
                    GameEnv.getLevelInstance().setSubLevelNumber(DataController.getInstance().getCurrentProfile().getSubLevel());
                    GameEnv.getLevelInstance().addScore(DataController.getInstance().getCurrentProfile().getHighscore());
                    IntentFactory.startIntent(ScreenGameMenu.this, LoadLevelActivity.class);
                    finish();
                }
            });
        } else {
            loadGameBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs when this menu is destroyed, which includes after either button calls finish.
        SoundSystem.stopGameSoundAndMusic();
        super.onDestroy();

    }

}
