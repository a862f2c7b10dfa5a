/*
 * Shows the splash layout for two seconds, then opens the main menu and finishes, so Back from the
 * menu does not return here.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.os.Handler;

import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.BaseScreen;

/**
 * Shows the game's splash, then opens the main menu and finishes.
 */
public class SplashScreen extends BaseScreen {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        // A Handler made in onCreate posts to the main thread's queue, so the menu is started on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentFactory.startIntent(SplashScreen.this, ScreenMainMenu.class);
                finish();
            }
        }, 2000L);
    }
}
