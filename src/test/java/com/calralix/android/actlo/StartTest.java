/*
 * Covers the launch paths through Robolectric. A first launch seeds three activity names, finishes
 * the splash and opens the disclaimer, whose Continue records FIRST_LAUNCH and opens the main
 * screen. A later launch skips the disclaimer, and a stored running log leads to Current instead
 * of main. The activation screen stays open on a rejected code, and Free moves on to the
 * disclaimer.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first and later launches, and the activation screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchSeedsAndShowsDisclaimerThenMain() throws Exception {
		// launch() lets the one-second splash delay pass, so seeding and the next start have
		// already happened here.
		Activity splash = Screens.launch();
		assertEquals(Arrays.asList("Work", "Meeting", "Chatting"),
				DatabaseHelper.getInstance().getActivityNames());
		Activity disclaimer = Screens.next(splash);
		assertTrue(disclaimer instanceof Disclaimer);
		assertTrue(splash.isFinishing());

		Screens.tap(disclaimer, "Continue");
		// Uses false as the default so the check fails if Continue never stored the key.
		assertTrue(SplashScreen.preferences.getBoolean("FIRST_LAUNCH", false));
		assertTrue(Screens.next(disclaimer) instanceof MainActivity);
	}

	@Test
	public void laterLaunchGoesStraightToMain() throws Exception {
		// The first launch stores FIRST_LAUNCH; launching again must skip the disclaimer and must
		// not seed the three names a second time.
		Screens.firstLaunch();
		Activity splash = Screens.launch();
		assertTrue(Screens.next(splash) instanceof MainActivity);
		assertEquals(3, DatabaseHelper.getInstance().countActivities());
	}

	@Test
	public void launchWithRunningLogGoesToCurrent() throws Exception {
		Screens.launch();
		// Adds a log for Work after the seeding launch; every launch after this must treat it as
		// running.
		DatabaseHelper.getInstance().insertLog("Work", 0, 5000L, 5000L, 0, 0);
		Activity disclaimer = Screens.next(Screens.launch());
		Screens.tap(disclaimer, "Continue");
		assertTrue(Screens.next(disclaimer) instanceof Current);
		// Once the disclaimer has been passed, a new launch goes straight to Current as well.
		assertTrue(Screens.next(Screens.launch()) instanceof Current);
	}

	@Test
	public void wrongActivationCodeStaysThenFreeGoesOn() throws Exception {
		// Launching seeds the state; the activity the splash started is taken off its queue and
		// ignored, and Activation is built directly.
		shadowOf(Screens.launch()).getNextStartedActivity();
		Activation activation = Robolectric.setupActivity(Activation.class);
		((EditText) activation.findViewById(R.id.editText1)).setText("0000");
		Screens.tap(activation, "Activate");
		assertFalse(activation.isFinishing());
		// A rejected code neither finishes the screen nor starts anything, and
		// FormatUtil.isEnabled() still returns true.
		assertNull(shadowOf(activation).getNextStartedActivity());
		assertTrue(FormatUtil.isEnabled());

		Screens.tap(activation, "Free");
		assertTrue(activation.isFinishing());
		assertTrue(Screens.next(activation) instanceof Disclaimer);
	}
}
