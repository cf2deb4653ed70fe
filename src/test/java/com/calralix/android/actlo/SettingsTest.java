/*
 * Checks, under Robolectric, that the settings screen reached from the main screen's menu lists
 * each preference with its value as the summary and updates that summary when a value changes. It
 * also checks that on an extra-large screen the same activity shows headers, and that choosing one
 * attaches the notification pane.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings, each showing its value as summary. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsShowTheirValues() throws Exception {
		// Registers the system notification sound URI with the shadow media player before any
		// screen opens, so any lookup of that sound finds a media entry.
		Screens.registerNotificationSound();
		MainActivity main = Screens.firstLaunch();
		// The settings screen is reached the way a user reaches it: the menu item starts it, and
		// next() opens what the main screen started.
		shadowOf(main).clickMenuItem(R.id.action_settings);
		SettingsActivity settings = (SettingsActivity) Screens.next(main);

		// Each row is its shown non-empty texts joined by " | ", so a category row such as
		// Notifications, which has no summary, stands alone.
		assertEquals(Arrays.asList("Reminder style | Status bar notification", "Notifications", "Reminders | On",
				"Ringtone | Default (None)", "Vibrate | On"), Screens.rows(settings.getListView()));
		((ListPreference) settings.findPreference("example_list")).setValue("1");
		// Setting the stored value to "1" must change the summary to its entry, which the rebuilt
		// row 0 shows.
		assertEquals("Reminder style | Alarm dialog", Screens.rows(settings.getListView()).get(0));

		Preference ringtone = settings.findPreference("notifications_new_message_ringtone");
		// Calls the change listener directly: an empty ringtone value must read as Silent.
		ringtone.getOnPreferenceChangeListener().onPreferenceChange(ringtone, "");
		assertEquals("Silent", ringtone.getSummary().toString());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void extraLargeScreenShowsHeadersWithTheirPanes() throws Exception {
		// Launching first seeds the app's state; the settings activity is then built directly, not
		// through the menu.
		Screens.launch();
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertTrue(settings.onIsMultiPane());
		// The xlarge qualifier makes the screen multi-pane, so the list holds the two headers
		// instead of the preferences.
		assertEquals(2, settings.getListAdapter().getCount());
		PreferenceActivity.Header notifications = (PreferenceActivity.Header) settings.getListAdapter().getItem(1);
		settings.switchToHeader(notifications);
		// Runs the queued fragment transaction on the main looper so the pane is attached before
		// the fragments are read.
		Screens.wait(0);
		PreferenceFragment pane = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
		assertTrue(pane instanceof SettingsActivity.NotificationPreferenceFragment);
	}
}
