/*
 * Options menu with three buttons that open the high score list, the help screen and the library
 * about screen. None of the handlers finish this activity, so back from any of those screens
 * returns here.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.BaseScreen;
import com.jallelix.games.app.screens.ScreenAbout;

public class ScreenOptionsMenu extends BaseScreen {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_menu_layout);

        final Button highscoresBtn = (Button) findViewById(R.id.m_opt_highscores);
        highscoresBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opened from here, ScreenHighScore shows the same history list that
                // ScreenEnterName adds to.
                IntentFactory.startIntent(ScreenOptionsMenu.this, ScreenHighScore.class);
            }
        });

        final Button helpBtn = (Button) findViewById(R.id.m_opt_help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                IntentFactory.startIntent(ScreenOptionsMenu.this, ScreenHelp.class);
            }
        });

        final Button aboutBtn = (Button) findViewById(R.id.m_opt_about);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ScreenAbout comes from the shared library package rather than from this app's
                // screens.
                IntentFactory.startIntent(ScreenOptionsMenu.this, ScreenAbout.class);
            }
        });
    }
}
