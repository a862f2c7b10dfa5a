package com.jallelix.games.app.screens;

import android.app.Activity;

/**
 * The activity that every screen of the game extends.
 */
public class BaseScreen extends Activity {
}
