/*
 * Hosts the OpenGL level. The GLActivity base is configured in onCreate, builds a Game world sized
 * to the screen, and calls back here on pause, resume, back presses and help requests. Pause and
 * resume are passed on to the shared level object from GameEnv. The isInHelp flag links goToHelp
 * with onBackPressedImpl, so the first back press after opening help only hides the generic
 * layout. showExitDialog is static so other activities can ask for the exit dialog from any
 * thread.
 */
package com.fenleza.games.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenleza.games.Game;
import com.fenleza.games.GameEnv;
import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.screens.DialogBuilder;
import com.jallelix.games.common.Env;
import com.jallelix.games.objects.GameWorld;
import com.jallelix.games.opengl.GLActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class LevelActivity extends GLActivity {

    /**
     * True from goToHelp until the next back press, which consumes it instead of doing the normal
     * back handling.
     */
    private final AtomicBoolean isInHelp = new AtomicBoolean();

    public static void showExitDialog(final Activity activity) {
        final Runnable exitRunnable = new Runnable() {

            private final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    activity.finish();
                }
            };

            public void run() {
                DialogBuilder.showExit(activity, null, cancelListener);
            }
        };

        // The dialog is built inside a Runnable passed to runOnUiThread, so callers need not be on
        // the UI thread; its cancel listener finishes the given activity.
        activity.runOnUiThread(exitRunnable);
    }

    @Override
    protected GameWorld createGameWorld(final int scrWidth, final int scrHeight) {
        return new Game(scrWidth, scrHeight);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // These base-size settings and adjustBaseSize come before super.onCreate, so anything that
        // call reads already sees a 320x480 base.
        IGM_IS_ANDROID_NATIVE = true;
        SCR_BASE_W = 320;
        SCR_BASE_H = 480;
        adjustBaseSize();
        super.onCreate(savedInstanceState);

        mIGMResumeText = R.string.CONTINUE;
        mIGMExitText = R.string.MM_EXIT;
        SHOW_HELP_IN_IGM = false;
        getPauseMessage().setBackgroundResource(R.drawable.menu_bg);
    }

    @Override
    protected void onGamePaused() {
        if (Env.mGameThread != null && !Env.mGameThread.isPaused()) {
            // don't do anything
        }

        GameEnv.getLevelInstance().pauseGame();
    }

    @Override
    protected void onGameResumed(final boolean showIGM) {
        // do nothing
    }

    @Override
    protected void onNativeGameResumed(final boolean showIgm, final boolean firstTimeResume) {
        super.onNativeGameResumed(showIgm, firstTimeResume);

        // Worked cases: the first resume with showIgm true shows nothing and does not resume the
        // level; a later resume with showIgm true shows the pause message; showIgm false always
        // resumes the level.
        if (showIgm && (!firstTimeResume)) {
            showPauseMessage(getString(mIGMResumeText), null, getString(mIGMExitText));
        }
        if (!showIgm) {
            GameEnv.getLevelInstance().resumeGame();
        }

    }

    @Override
    protected void onBackPressedImpl() {
        if (isInHelp.get()) {
            isInHelp.set(false);
            hideGenericLayout();
        } else {
            super.onBackPressedImpl();
        }
    }

    @Override
    protected void goToHelp() {
        isInHelp.set(true);
        IntentFactory.startIntent(this, ScreenHelp.class);
    }
}
