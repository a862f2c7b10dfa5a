package com.jallelix.games.opengl;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.jallelix.games.R;
import com.jallelix.games.app.screens.BaseScreen;
import com.jallelix.games.common.Env;
import com.jallelix.games.common.TimeSystem;
import com.jallelix.games.input.InputSystem;
import com.jallelix.games.input.SingleTouchFilter;
import com.jallelix.games.input.TouchFilter;
import com.jallelix.games.objects.GameWorld;
import com.jallelix.games.sound.SoundSystem;

/**
 * The activity of a game world drawn with OpenGL (layout R.layout.main). The world is
 * SCR_BASE_W x SCR_BASE_H world units over the whole screen; the loading layout shows until it is
 * loaded. The in-game menu (continue, help, exit) is a native layout over the game.
 */
public abstract class GLActivity extends BaseScreen {
	/** Whether the in-game menu is the native layout, shown on resuming. */
	public static boolean IGM_IS_ANDROID_NATIVE = false;
	public static int SCR_BASE_W = 320;
	public static int SCR_BASE_H = 480;
	public static boolean SHOW_HELP_IN_IGM = true;

	/** Texts of the in-game menu's buttons. */
	protected int mIGMResumeText = R.string.continuePlayingWord;
	protected int mIGMExitText = R.string.endGameWord;

	protected GLSurfaceView mGLSurfaceView;
	protected GameWorld mGameWorld;
	private final TouchFilter mTouchFilter = new SingleTouchFilter();
	private boolean mFirstResume = true;

	protected abstract GameWorld createGameWorld(int scrWidth, int scrHeight);

	/** The game stops: the activity pauses or the in-game menu opens. */
	protected void onGamePaused(){
	}

	/** The game comes back, when the in-game menu is not native. */
	protected void onGameResumed(boolean showIGM){
	}

	protected void goToHelp(){
	}

	/**
	 * Fits the base height to the screen's shape, keeping the base width.
	 */
	protected void adjustBaseSize(){
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		SCR_BASE_H = Math.round(SCR_BASE_W * (float)metrics.heightPixels / metrics.widthPixels);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Env.mContext = this;
		Env.mAplicationContext = getApplicationContext();
		Env.scrWidth = SCR_BASE_W;
		Env.scrHeight = SCR_BASE_H;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Env.scaledXRadio = (float)SCR_BASE_W / metrics.widthPixels;
		Env.scaledYRadio = (float)SCR_BASE_H / metrics.heightPixels;
		Env.mInputSystem = new InputSystem();
		Env.mTextureManager = new TextureManager();
		Env.mRenderSystem = new RenderSystem();
		Env.timeSystem = new TimeSystem();

		mGameWorld = createGameWorld(SCR_BASE_W, SCR_BASE_H);
		Env.mGameThread = new GameThread(this, mGameWorld);
		mGLSurfaceView = (GLSurfaceView)findViewById(R.id.glsurfaceview);
		mGLSurfaceView.setRenderer(Env.mGameThread);
		mGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mTouchFilter.updateTouch(event);
				return true;
			}
		});

		findViewById(R.id.igm_continue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideGenericLayout();
				onNativeGameResumed(false, false);
			}
		});
		findViewById(R.id.igm_help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToHelp();
			}
		});
		findViewById(R.id.igm_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitGame();
				finish();
			}
		});
	}

	/** Called by the game loop once the world is loaded. */
	void onGameWorldLoaded(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.igm_loading_layout).setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onPause(){
		super.onPause();
		onGamePaused();
		Env.mGameThread.setPaused(true);
		SoundSystem.pauseGameSoundAndMusic();
		mGLSurfaceView.onPause();
	}

	@Override
	protected void onResume(){
		super.onResume();
		mGLSurfaceView.onResume();
		if(IGM_IS_ANDROID_NATIVE){
			onNativeGameResumed(true, mFirstResume);
		}else{
			Env.mGameThread.setPaused(false);
			onGameResumed(!mFirstResume);
		}
		mFirstResume = false;
	}

	/**
	 * The game loop runs again; showIgm tells whether the in-game menu is to show, firstTimeResume
	 * whether this is the activity's first resume.
	 */
	protected void onNativeGameResumed(boolean showIgm, boolean firstTimeResume){
		Env.mGameThread.setPaused(false);
	}

	@Override
	public void onBackPressed(){
		onBackPressedImpl();
	}

	/** Back opens the in-game menu over the paused game. */
	protected void onBackPressedImpl(){
		onGamePaused();
		showPauseMessage(getString(mIGMResumeText), null, getString(mIGMExitText));
	}

	/**
	 * Shows the in-game menu with these texts; the help button only with SHOW_HELP_IN_IGM and a
	 * text.
	 */
	protected void showPauseMessage(String resumeText, String helpText, String exitText){
		((Button)findViewById(R.id.igm_continue)).setText(resumeText);
		((Button)findViewById(R.id.igm_exit)).setText(exitText);
		int help = (SHOW_HELP_IN_IGM && helpText != null) ? View.VISIBLE : View.GONE;
		((Button)findViewById(R.id.igm_help)).setText(helpText);
		findViewById(R.id.igm_help).setVisibility(help);
		findViewById(R.id.igm_help_space).setVisibility(help);
		getPauseMessage().setVisibility(View.VISIBLE);
	}

	public View getPauseMessage(){
		return findViewById(R.id.igm_layout);
	}

	/** Hides the in-game menu and whatever shows in the free-use layout. */
	protected void hideGenericLayout(){
		getPauseMessage().setVisibility(View.GONE);
		findViewById(R.id.igm_free_use_layout).setVisibility(View.GONE);
	}

	/** Stops the game loop and its sound, and destroys the world. */
	public void exitGame(){
		Env.mGameThread.stop();
		SoundSystem.stopGameSoundAndMusic();
		mGameWorld.destroyWorld();
	}
}
