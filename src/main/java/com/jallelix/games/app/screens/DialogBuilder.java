package com.jallelix.games.app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jallelix.games.R;

/**
 * Dialogs shared by the screens.
 */
public class DialogBuilder {
	private DialogBuilder(){
	}

	/**
	 * Asks whether to quit: the first listener answers "continue playing", the second "end game".
	 * A null listener just closes the dialog.
	 */
	public static AlertDialog showExit(Activity activity, DialogInterface.OnClickListener firstListener,
			DialogInterface.OnClickListener secondListener){
		return new AlertDialog.Builder(activity)
				.setMessage(R.string.quitBtnPressed)
				.setPositiveButton(R.string.continuePlayingWord, firstListener)
				.setNegativeButton(R.string.endGameWord, secondListener)
				.show();
	}
}
