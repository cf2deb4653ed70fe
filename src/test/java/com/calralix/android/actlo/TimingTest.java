/*
 * Follows the timing of an activity. The main screen's Start starts a service, which the test runs
 * itself. After that there is one undone log, a repeating reminder alarm, and the running activity
 * recorded in a preferences file, and the Current screen opens. Current shows the name, the date
 * and a ticking elapsed time. Stop removes the alarm, the undone log and the record, then returns
 * to main. All three tests share startMeeting, which needs the main screen from firstLaunch.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Start timing an activity, the running screen, and stopping it. */
@RunWith(RobolectricTestRunner.class)
public class TimingTest {

	/**
	 * Preferences file holding CURRENT_ACT and CURRENT_START_TIME, read directly to check what
	 * Start and Stop stored.
	 */
	static SharedPreferences running() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Dev_ActLog_Perf", Context.MODE_PRIVATE);
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Starts timing Meeting from the main screen; returns the running screen. */
	static Current startMeeting(MainActivity main) throws Exception {
		((Spinner) main.findViewById(R.id.spinner_activity)).setSelection(1);
		// Index 1 is Meeting, because seeding orders the names Work, Meeting, Chatting; idling
		// lets the selection settle before Start reads it.
		Screens.wait(0);
		Screens.tap(main, "Start");
		// Robolectric records a started service but does not run it, so serve() creates it and
		// delivers the start command before the checks.
		Screens.serve();
		return (Current) Screens.next(main);
	}

	@Test
	public void startInsertsRunningLogSchedulesReminderAndOpensCurrent() throws Exception {
		MainActivity main = Screens.firstLaunch();
		assertEquals(FormatUtil.formatDate(Calendar.getInstance()),
				((TextView) main.findViewById(R.id.textView_date)).getText().toString());
		assertEquals(3, ((Spinner) main.findViewById(R.id.spinner_activity)).getCount());

		startMeeting(main);
		Cursor log = DatabaseHelper.getInstance().getUndoneLogs();
		assertEquals(1, log.getCount());
		assertEquals("Meeting", log.getString(log.getColumnIndex("name")));
		assertEquals(1, log.getInt(log.getColumnIndex("importance")));
		long start = log.getLong(log.getColumnIndex("start_time"));
		// While the log runs, its finish time equals its start time.
		assertEquals(start, log.getLong(log.getColumnIndex("finish_time")));
		// The reminder repeats every 30 * 60000 = 1,800,000 ms, that is thirty minutes.
		assertEquals(30 * 60000L, alarms().getNextScheduledAlarm().getIntervalMs());
		assertEquals("Meeting", running().getString("CURRENT_ACT", null));
		assertEquals(start, running().getLong("CURRENT_START_TIME", 0));
	}

	@Test
	public void runningScreenTicksAndStopEndsLog() throws Exception {
		Current current = startMeeting(Screens.firstLaunch());
		assertEquals("Meeting", ((TextView) current.findViewById(R.id.textView_currentActivity)).getText().toString());
		assertEquals(FormatUtil.formatDate(Calendar.getInstance()),
				((TextView) current.findViewById(R.id.textView_date)).getText().toString());
		long start = running().getLong("CURRENT_START_TIME", 0);
		// Real time, not the looper's clock, must pass for the tick to show a nonzero second
		// count.
		Thread.sleep(1100);
		long before = System.currentTimeMillis();
		Screens.wait(200);
		long after = System.currentTimeMillis();
		// The tick shows the real time elapsed when it ran: a second step between the two readings.
		Set<String> elapsed = new HashSet<>();
		// Example: start 0, before 1150, after 1160 gives 1150, then min(2150, 1160) = 1160, and
		// the loop stops at 3150; the shown text must be one of these.
		for (long millis = before - start; millis < after - start + 1000; millis += 1000) {
			elapsed.add(FormatUtil.formatDuration(Math.min(millis, after - start)));
		}
		assertTrue(elapsed.contains(((TextView) current.findViewById(R.id.textView_timeCount)).getText().toString()));

		Screens.tap(current, "Stop");
		Screens.serve();
		// After Stop has run, there must be no alarm left and no undone log, CURRENT_ACT must be
		// back to None and the start time back to 0.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(0, DatabaseHelper.getInstance().getUndoneLogs().getCount());
		assertEquals("None", running().getString("CURRENT_ACT", null));
		// Uses -1 as the default so a removed key fails instead of passing as 0.
		assertEquals(0, running().getLong("CURRENT_START_TIME", -1));
		assertTrue(Screens.next(current) instanceof MainActivity);
	}

	@Test
	public void runningScreenOpensChartWithRunningLogAndAnalyze() throws Exception {
		// Clears the static field first, so no value left by an earlier test in the same process
		// is seen.
		Analyze.finishCalendar = null;
		Current current = startMeeting(Screens.firstLaunch());
		// Gives the running log some elapsed time to chart.
		Thread.sleep(10);
		Screens.tap(current, "Analyze All");
		Activity chart = Screens.next(current);
		// With only the running Meeting log, the chart puts all of its time in the non value
		// category.
		assertEquals("Non Value Adding Activities ( 100% )",
				((TextView) chart.findViewById(R.id.textView_non_value)).getText().toString());

		// Current is still the activity tapped, so its other button can be checked after the chart
		// has opened.
		Screens.tap(current, "Analyze");
		assertTrue(Screens.next(current) instanceof Analyze);
	}
}
