/*
 * Asks for the player's name. Pressing OK with a non-empty name stores it on the current profile,
 * saves that profile into the history, opens the high score screen and finishes this one.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenleza.games.DataController;
import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.BaseScreen;

public class ScreenEnterName extends BaseScreen {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_name_layout);

        final EditText etext = (EditText) findViewById(R.id.enter_name_text);

        final Button continueGameBtn = (Button) findViewById(R.id.btn_enter_name_ok);
        continueGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String text = etext.getText().toString();
                // An empty field makes the click do nothing, so the user stays here until
                // something is typed; text made only of spaces still passes this check.
                if (text.length() > 0) {
                    DataController.getInstance().modifyCurrentProfile(text);
                    DataController.getInstance().saveProfileInHistory();
                    IntentFactory.startIntent(ScreenEnterName.this, ScreenHighScore.class);
                    finish();
                }
            }
        });
    }
}
