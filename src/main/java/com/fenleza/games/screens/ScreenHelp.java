/*
 * Displays the help layout; it is opened both from the options menu and from the level's goToHelp.
 */
package com.fenleza.games.screens;

import android.os.Bundle;

import com.fenleza.games.R;
import com.jallelix.games.app.screens.BaseScreen;

public class ScreenHelp extends BaseScreen {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);
    }

}
