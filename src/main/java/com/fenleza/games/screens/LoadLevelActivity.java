/*
 * Shows a loading layout for three seconds, then starts LevelActivity and finishes itself, so back
 * from the level does not return here.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.os.Handler;

import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.BaseScreen;

public class LoadLevelActivity extends BaseScreen {

    // Called when the activity is first created.
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_level_layout);

        // The Handler is created on the main thread in onCreate, so the Runnable runs there after
        // the 3000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /* Start the level screen. */
                IntentFactory.startIntent(LoadLevelActivity.this, LevelActivity.class);

                finish();
            }
        }, 3000L);

    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

}
