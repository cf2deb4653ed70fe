/*
 * Shows a scrollable disclaimer and, on continue, sets the FIRST_LAUNCH flag in SplashScreen's
 * shared preferences before moving on. The next screen depends on the database: Current when an
 * unfinished log exists, otherwise MainActivity.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class Disclaimer extends Activity {

	public void continueClicked(View v){
		SharedPreferences.Editor editor = SplashScreen.preferences.edit(); 
		editor.putBoolean("FIRST_LAUNCH", true);
		// commit stores the flag synchronously, before the database check and the next screen
		// start.
		editor.commit();
		if (!DatabaseHelper
				.getInstance().hasUndoneLogs()) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, Current.class));
		}
		// finish closes the disclaimer, so Back from the next screen does not return to it.
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
		
		TextView view = (TextView) findViewById(R.id.textView_disclaimer_detail);
		view.setText(Html.fromHtml("This Application will never reach its optimum functionality without your<br><center><b>COMMITMENT and DEDICATION</b></center><br>in capturing all the activities in timely manner. This application does provide with reminder feature that help you updating the activities so that you have more concise and accurate result"));
	        		    /**
	    	        	 * Enables scrolling of the disclaimer text
	    	        	 */
	    	        	view.setMovementMethod(new ScrollingMovementMethod());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no menu items are shown.
		return true;
	}

}
