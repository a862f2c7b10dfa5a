/*
 * Configures the library logo screen with the app instance and sets SplashScreen as the class
 * stored in mNextActivityClass.
 */
package com.fenleza.games.screens;

import com.fenleza.games.GameApp;
import com.jallelix.games.app.screens.LogoScreen;

/**
 * Splash logo for the game
 */
public class GameLogoScreen extends LogoScreen {

    public GameLogoScreen() {
        super(GameApp.getInstance());
        mNextActivityClass = SplashScreen.class;
    }
}
