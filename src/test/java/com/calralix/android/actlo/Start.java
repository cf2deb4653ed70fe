package com.calralix.android.actlo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric and prints the screen the user then sees (not part of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// The exit code is 0 only when the run succeeded.
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// A fresh run shows the screen after the splash.
		Activity screen = Screens.next(Screens.launch());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		for (String text : Screens.texts(screen)) System.out.println(text);
	}
}
