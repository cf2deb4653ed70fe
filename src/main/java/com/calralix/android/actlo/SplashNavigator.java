package com.calralix.android.actlo;

import android.content.Intent;

/**
 * SplashNavigator is a simple Runnable class responsible to notify a splash screen about the state
 * of the preferences and to redirect the data flow according to the information.
 * 
 */
final class SplashNavigator implements Runnable
{

	/**
	 * A link to the SplashScreen.
	 */
	final SplashScreen screen;

	/**
	 * A limited constructor that takes the SplashScreen as a parameter.
	 * 
	 * @param activity the SplashScreen.
	 */
	SplashNavigator( SplashScreen activity )
	{
		this.screen = activity;
	}

	/**
	 * The method that is responsible for navigating a SplashScreen activity. It checks the status of
	 * the FIRST_LAUNCH preference and redirects activities according to its value. 
	 */
	@Override
	public final void run( )
	{
		// A missing FIRST_LAUNCH flag counts as false, so a fresh install always goes to the
		// disclaimer first.
		if ( ! SplashScreen.preferences.getBoolean(
				                    "FIRST_LAUNCH",
				                    false ))
		{
			/*
			 * Start a new activity as specified and finish the SplashScreen activity so that
			 * navigating back to it is impossible.
			 */
			Intent in = new Intent(
					screen,
					Disclaimer.class);
			screen.startActivity(in);
			// Finishing the splash removes it from the back stack, so Back cannot return to it.
			screen.finish();
		}
		else
		{
			/*
			 * Check for interrupted logging in previous sessions by checking the Database.
			 */
			Intent in = null;
			DatabaseHelper dh = DatabaseHelper.getInstance( );
			// An unfinished log from an earlier session sends the user to the Current screen to
			// carry on with it instead of the main screen.
			if ( ! dh.hasUndoneLogs( ))
			{
				in = new Intent(
						screen,
						MainActivity.class );
			}
			else
			{
				in = new Intent(
						screen,
						Current.class );
			}
			screen.startActivity(in);
			// The splash is finished on both paths, so it is never left under the next screen.
			screen.finish();
		}
	}
}
