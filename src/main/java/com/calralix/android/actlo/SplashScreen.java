/*
 * Starts the app: creates the shared DatabaseHelper, seeds default data, loads the private
 * preferences into a static field, and after one second hands over to SplashNavigator.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {
	private final boolean ready = true;
	private long splashDelay = 1000;
	public static SharedPreferences preferences = null;
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
		DatabaseHelper helper = new DatabaseHelper(this.getApplicationContext());
		// Must happen before any other screen calls DatabaseHelper.getInstance, which returns null
		// until this is set.
		DatabaseHelper.setInstance(helper);
		helper.insertDefaults();
		preferences = this.getSharedPreferences("Apin_ActLog_Perf", MODE_PRIVATE);
		new Handler().postDelayed(new SplashNavigator(this), splashDelay);
    }
}
