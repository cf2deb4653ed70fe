/*
 * Tests the reminder fired for a running Meeting, under Robolectric. fireReminder starts the
 * Meeting, sends the PendingIntent of the next scheduled alarm, and waits. With default
 * preferences the reminder is a status-bar notification. Setting example_list to 1 gives a
 * vibrating alarm screen, and setting notifications_new_message to false gives nothing.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The reminder, as a status-bar notification, as an alarm dialog, or none. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Strings and booleans go to the default shared preferences; any other value type fails the
	 * Boolean cast.
	 */
	private void setting(String key, Object value) {
		if (value instanceof String) PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, (String) value).commit();
		else PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
	}

	/** Fires the scheduled reminder of a running Meeting. */
	private static void fireReminder() throws Exception {
		TimingTest.startMeeting(Screens.firstLaunch());
		TimingTest.alarms().getNextScheduledAlarm().operation.send();
		Screens.wait(0);
	}

	@Test
	public void reminderPostsNotificationWithElapsedTime() throws Exception {
		fireReminder();
		Screens.serve();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("ActLo : Meeting", shadowOf(notification).getContentTitle());
		// Only the start of the text is compared: an elapsed time under ten seconds reads 00 : 00
		// : 0 followed by one more digit.
		assertTrue(shadowOf(notification).getContentText().toString().startsWith("Takes \t : 00 : 00 : 0"));
	}

	@Test
	public void alarmStyleRingsVibratesAndShowsDialog() throws Exception {
		Screens.registerNotificationSound();
		setting("example_list", "1");
		fireReminder();
		// The alarm style starts an activity instead of posting a notification; it is opened here
		// from the recorded intent.
		Activity notice = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your Current : Meeting", shadowOf(dialog).getMessage().toString());
		// The positive button finishes the notice and opens SplashScreen, while the negative
		// button below finishes it without starting anything.
		Screens.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(notice.isFinishing());
		assertTrue(Screens.next(notice) instanceof SplashScreen);

		Activity again = Screens.open(notice.getIntent());
		Screens.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void notificationsOffGiveNoReminder() throws Exception {
		setting("notifications_new_message", false);
		fireReminder();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void restartWithoutIntentIsIgnoredAndNotKept() {
		MyAlarmService service = Robolectric.setupService(MyAlarmService.class);
		// A null intent, as after the system restarts a killed service, gets START_NOT_STICKY, so
		// the service is not recreated.
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
	}
}
