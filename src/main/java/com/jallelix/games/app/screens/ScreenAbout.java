package com.jallelix.games.app.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallelix.games.R;

public class ScreenAbout extends BaseScreen {

	/**
	 * Boolean param.
	 * Disables the linkify of the "Go webpage txt view".
	 */
	public static final String PARAM_ABOUT_DISABLE_WEB_LINK = "PARAM_ABOUT_DISABLE_WEB_LINK";

	/**
	 * Integer param.
	 * Gets a RID string resource with the text of the About screen.
	 */
	public static final String PARAM_ABOUT_TEXT = "PARAM_ABOUT_TEXT";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_layout);
		
		//set text view to about version
		TextView tv = (TextView)findViewById(R.id.aboutText);
		// Needed for any links in the about text to respond to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
        // Shown if the package lookup fails.
        String version = "1.0.0";
        try {
        	version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
		}
		// Used when the launching intent carries no PARAM_ABOUT_TEXT.
		int textRID = R.string.aboutText;

		Intent extras = getIntent();
        if(extras!=null){
			textRID = extras.getIntExtra(PARAM_ABOUT_TEXT, R.string.aboutText);

			TextView brTV = (TextView)findViewById(R.id.barbarianLinkTextView);
			// Links are added to the web-link view unless the caller passes true for
			// PARAM_ABOUT_DISABLE_WEB_LINK.
			if(!extras.getBooleanExtra(PARAM_ABOUT_DISABLE_WEB_LINK, false)) {
				Linkify.addLinks(brTV, Linkify.ALL);
			}
		}

        // Every "{0}" in the resource text becomes the version name.
        String aboutText = getString(textRID).replace("{0}", version);
        tv.setText(aboutText);
        
        //set alpha to aboutImage
		ImageView iv = (ImageView)findViewById(R.id.aboutImage);
		// Uses the 0–255 scale, so 60 shows the image at about 24% opacity.
		iv.setAlpha(60);
	}
	
	

}
