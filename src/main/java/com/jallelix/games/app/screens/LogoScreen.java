package com.jallelix.games.app.screens;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.jallelix.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.common.Env;

/**
 * This class defines the logo screen.
 */
public abstract class LogoScreen extends BaseScreen {


	/**
	 * Activity to open after the logo image desappears.
	 */
	protected Class<?> mNextActivityClass;
	
	/**
	 * Defines the time, in milliseconds, the logo will be shown.
	 */
	private final int logoTimeDuration;

	/**
	 * Constructor that must be called by game's LogoActivity.
	 * @param applicationContext the application context.
	 */
	public LogoScreen(Context applicationContext){
		// Defaults to showing the logo for 2300 ms.
		this(applicationContext, 2300);
	}
	/**
	 * Constructor that must be called by game's LogoActivity.
	 * @param applicationContext the application context.
	 * @param logoTimeDurationInMilis defines the time, in milliseconds, the logo will be shown.
	 */
	public LogoScreen(Context applicationContext, int logoTimeDurationInMilis) {
		super();
		logoTimeDuration = logoTimeDurationInMilis;
		// Stored in a static so later code can reach the application context, which is why the
		// game's first activity must call this.
		Env.mAplicationContext = applicationContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logo_layout);

		// Runs on the looper of the thread running onCreate. After the delay it opens the next
		// activity, which subclasses must set by then.
		new Handler().postDelayed(new Runnable() {			
			@Override
			public void run() {				
				IntentFactory.startIntent(LogoScreen.this, mNextActivityClass);
				// Finishing means Back from the next screen does not return to the logo.
				finish();
			}
		}, logoTimeDuration);
	}
	/**
	 * Back is swallowed so the timer always decides when the logo closes.
	 */
	@Override
	public void onBackPressed() {
		//ignore
	}
}
