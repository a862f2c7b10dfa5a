/*
 * Shows the winning screen for three seconds, then opens ScreenEnterName and finishes itself. Back
 * presses are ignored during the wait, so the move can't be skipped.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.os.Handler;

import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.BaseScreen;

public class ScreenWin extends BaseScreen {

    // Called when the activity is first created.
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_layout);

        // Runs on the main thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /* Continue to the name entry screen. */
                IntentFactory.startIntent(ScreenWin.this, ScreenEnterName.class);

                finish();
            }
        }, 3000L);

    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

}
