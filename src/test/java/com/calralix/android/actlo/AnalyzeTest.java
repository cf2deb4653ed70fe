/*
 * Exercises the analysis screens end to end under Robolectric. openAnalyze seeds four logs: three
 * on one day in groups 0 and 2, and a Meeting on the day after. It then picks the first day, so
 * Work holds 3 of the 4 logged hours and Chatting 1. The helpers read the chart's private slices
 * by reflection, send taps, and answer the latest date or time picker, so each picker call must
 * come right after the click that opened it. Later tests move from the log list into the editor
 * and the detail chart.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldatro.piechart.views.PieChartView;
import com.teldatro.piechart.views.PieSliceDrawable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Analysing a period, its pie charts, its log list and the log editor. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeTest {

	/**
	 * Clearing first zeroes seconds and milliseconds, which lets editorEditsRemovesAndCancels
	 * compare a stored finish time exactly.
	 */
	static long at(int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, Calendar.MAY, day, hour, minute);
		return c.getTimeInMillis();
	}

	/** Opens Analyze over logs of two groups and picks their day, 2 May 2024. */
	static Analyze openAnalyze() throws Exception {
		MainActivity main = Screens.firstLaunch();
		DatabaseHelper helper = DatabaseHelper.getInstance();
		// Each log is inserted as done, with the last argument 1.
		helper.insertLog("Work", 0, at(2, 9, 0), at(2, 11, 0), 0, 1);
		helper.insertLog("Chatting", 2, at(2, 13, 0), at(2, 14, 0), 0, 1);
		helper.insertLog("Work", 0, at(2, 14, 0), at(2, 15, 0), 0, 1);
		// Falls on the day after the picked one, so it drops out of every result below and group 1
		// stays empty.
		helper.insertLog("Meeting", 1, at(3, 9, 0), at(3, 10, 0), 0, 1);
		Screens.tap(main, "Analyze");
		Analyze analyze = (Analyze) Screens.next(main);
		analyze.findViewById(R.id.editText_dateFrom).performClick();
		pickDate();
		return analyze;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static PieSliceDrawable[] slices(View chart) throws Exception {
		// The field is private, so reflection reads the array that the view built in setAdapter,
		// nulls included.
		Field field = PieChartView.class.getDeclaredField("slices");
		field.setAccessible(true);
		return (PieSliceDrawable[]) field.get(chart);
	}

	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A full tap, down then up, at the same point and time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Picks 2 May 2024 in the latest date picker. */
	static void pickDate() {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Pressing the positive button is what runs the picker's callback; updateDate only moves
		// the dialog's fields.
		picker.updateDate(2024, Calendar.MAY, 2);
		Screens.press(picker, DatePickerDialog.BUTTON_POSITIVE);
	}

	/** Picks a time in the latest time picker. */
	static void pickTime(int hour, int minute) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		Screens.press(picker, TimePickerDialog.BUTTON_POSITIVE);
	}

	static AnalyzeDetailList openLogList() throws Exception {
		Analyze analyze = openAnalyze();
		Screens.tap(analyze, "Log Activity");
		return (AnalyzeDetailList) Screens.next(analyze);
	}

	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	@Test
	public void analyzeFreeVersionPicksStartDateAndEndFollows() throws Exception {
		Analyze analyze = openAnalyze();
		assertEquals("2 May 2024", text(analyze, R.id.editText_dateFrom));
		assertEquals("2 May 2024", text(analyze, R.id.editText_dateTo));
		// In this version the time window is fixed at 08:00 to 17:00 and the end date follows the
		// start date, so the three other fields are disabled.
		assertEquals("08 : 00", text(analyze, R.id.editText_timeFrom));
		assertEquals("17 : 00", text(analyze, R.id.editText_timeTo));
		assertFalse(analyze.findViewById(R.id.editText_timeFrom).isEnabled());
		assertFalse(analyze.findViewById(R.id.editText_dateTo).isEnabled());
		assertFalse(analyze.findViewById(R.id.editText_timeTo).isEnabled());

		Screens.tap(analyze, "Analyze");
		Activity chart = Screens.next(analyze);
		// 3 of 4 hours gives group 0 75%. Group 1 has no log that day, and group 2 has the
		// remaining hour.
		assertEquals("Value Adding Activities ( 75% )", text(chart, R.id.textView_value_adding));
		assertEquals("Non Value Adding Activities ( 0% )", text(chart, R.id.textView_non_value));
		assertEquals("Waste ( 25% )", text(chart, R.id.textView_wasting));
	}

	@Test
	public void analyzeTimePickerSetsTimeAndCalendar() throws Exception {
		Analyze analyze = openAnalyze();
		analyze.timeFromClicked(analyze.findViewById(R.id.editText_timeFrom));
		pickTime(9, 5);
		assertEquals("09 : 05", text(analyze, R.id.editText_timeFrom));
		// Compared in whole minutes, so seconds and milliseconds in the calendars don't matter.
		assertEquals(at(2, 9, 5) / 60000, analyze.startCalendar.getTimeInMillis() / 60000);
		// The same handler serves the end field and tells the fields apart by the view passed to
		// it.
		analyze.timeFromClicked(analyze.findViewById(R.id.editText_timeTo));
		pickTime(13, 30);
		assertEquals("13 : 30", text(analyze, R.id.editText_timeTo));
		// finishCalendar is read through the class, while startCalendar is read through the
		// instance.
		assertEquals(at(2, 13, 30) / 60000, Analyze.finishCalendar.getTimeInMillis() / 60000);
	}

	@Test
	public void pieChartSlicesFollowSharesAndOpenTheirGroup() throws Exception {
		Analyze analyze = openAnalyze();
		Screens.tap(analyze, "Analyze");
		Activity chart = Screens.next(analyze);
		View view = chart.findViewById(R.id.chart);
		PieSliceDrawable[] slices = slices(view);
		// Fractions 0.75, 0 and 0.25 give sweeps of 270 and 90, with no slice for the empty group.
		assertEquals(270f, slices[0].getSweepAngle(), 0.01f);
		assertNull(slices[1]);
		assertEquals(90f, slices[2].getSweepAngle(), 0.01f);

		// For a chart without padding the circle's radius is min(cx, cy), so each tap, r√2 from
		// the centre (about 0.71 of that radius), lies inside.
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, r = Math.min(cx, cy) / 2;
		// Up-left of the centre is screen angle 225 and down-left is 135; the asserts place them
		// in the waste and the work slice.
		touch(view, cx - r, cy - r);
		Intent wasteList = shadowOf(chart).getNextStartedActivity();
		assertEquals(2, wasteList.getIntExtra("IMPORTANCE", -1));
		touch(view, cx - r, cy + r);
		assertEquals(0, shadowOf(chart).getNextStartedActivity().getIntExtra("IMPORTANCE", -1));

		// The group list shows only Chatting's log.
		Activity group = Screens.open(wasteList);
		assertEquals(1, Screens.rows(list(group, R.id.listView_analyzeDetail)).size());
		assertEquals("Please buy full version to see this pages",
				Screens.message(ShadowAlertDialog.getLatestAlertDialog()));
		// The free version shows a notice, then finishes the screen once a second has passed.
		Screens.wait(1000);
		assertTrue(group.isFinishing());

		shadowOf(chart).clickMenuItem(R.id.action_details);
		// One row per activity, with its share of the period.
		assertEquals(Arrays.asList("Work ( 75% )", "Chatting ( 25% )"), Screens.rows(list(Screens.next(chart), R.id.listView1)));
	}

	@Test
	public void emptyPeriodDrawsNoSlice() throws Exception {
		MainActivity main = Screens.firstLaunch();
		Screens.tap(main, "Analyze");
		Analyze analyze = (Analyze) Screens.next(main);
		Screens.tap(analyze, "Analyze");
		Activity chart = Screens.next(analyze);
		// With no logs every fraction is 0 or NaN, so setAdapter leaves all three positions null.
		assertEquals(Arrays.asList(null, null, null), Arrays.asList(slices(chart.findViewById(R.id.chart))));
		assertEquals("Waste ( 0% )", text(chart, R.id.textView_wasting));
		shadowOf(chart).clickMenuItem(R.id.action_details);
		assertEquals(0, list(Screens.next(chart), R.id.listView1).getCount());
	}

	@Test
	public void logListShowsPeriodAndOpensEditorAndDetailChart() throws Exception {
		AnalyzeDetailList logs = openLogList();
		// Each row shows name, duration, date, then start and end times, ordered by start; the
		// Meeting of the day after is absent.
		assertEquals(Arrays.asList(
				"Work | 02 : 00 : 00 | 2 May 2024 \t 09 : 00 - 11 : 00",
				"Chatting | 01 : 00 : 00 | 2 May 2024 \t 13 : 00 - 14 : 00",
				"Work | 01 : 00 : 00 | 2 May 2024 \t 14 : 00 - 15 : 00"),
				Screens.rows(list(logs, R.id.listView_analyzeDetail)));

		Screens.tap(logs, "Add");
		Intent add = shadowOf(logs).getNextStartedActivity();
		assertTrue(add.getBooleanExtra("ADD", false));
		// A new log is requested with ADD true and ID -1.
		assertEquals(-1, add.getIntExtra("ID", 0));

		list(logs, R.id.listView_analyzeDetail).performItemClick(null, 1, 1);
		Intent edit = shadowOf(logs).getNextStartedActivity();
		assertFalse(edit.getBooleanExtra("ADD", true));
		// The list keeps a static cursor moved to the clicked row, so its _id must equal the ID
		// extra.
		Cursor cursor = PiechartActivity.getCursor();
		assertEquals("Chatting", cursor.getString(cursor.getColumnIndex("name")));
		assertEquals(cursor.getInt(cursor.getColumnIndex("_id")), edit.getIntExtra("ID", -1));

		shadowOf(logs).clickMenuItem(R.id.action_piechart);
		// The detail chart is started with IMPORTANCE -1, while the group lists get 0 to 2.
		assertEquals(-1, shadowOf(logs).getNextStartedActivity().getIntExtra("IMPORTANCE", 0));
	}

	@Test
	public void editorAddsLogWithPickedTimes() throws Exception {
		AnalyzeDetailList logs = openLogList();
		Screens.tap(logs, "Add");
		EditActivityLog editor = (EditActivityLog) Screens.next(logs);
		((Spinner) editor.findViewById(R.id.spinner1)).setSelection(1);
		editor.findViewById(R.id.editText1).performClick();
		pickDate();
		editor.findViewById(R.id.editText2).performClick();
		pickTime(16, 0);
		editor.findViewById(R.id.editText3).performClick();
		pickDate();
		editor.findViewById(R.id.editText4).performClick();
		pickTime(16, 45);
		assertEquals("2 May 2024", text(editor, R.id.editText1));
		assertEquals("16 : 45", text(editor, R.id.editText4));
		Screens.tap(editor, "Save");
		assertTrue(editor.isFinishing());

		// A one-minute window from 16:00 finds the new log by its start time.
		Cursor added = DatabaseHelper.getInstance().queryLogsBetween(at(2, 16, 0), at(2, 16, 1));
		assertEquals("Meeting", added.getString(added.getColumnIndex("name")));
		assertEquals(1, added.getInt(added.getColumnIndex("importance")));
		assertEquals(at(2, 16, 45) / 60000, added.getLong(added.getColumnIndex("finish_time")) / 60000);
		assertEquals(1, added.getInt(added.getColumnIndex("done")));
	}

	@Test
	public void editorEditsRemovesAndCancels() throws Exception {
		AnalyzeDetailList logs = openLogList();
		list(logs, R.id.listView_analyzeDetail).performItemClick(null, 1, 1);
		EditActivityLog editor = (EditActivityLog) Screens.next(logs);
		assertEquals("Chatting", text(editor, R.id.textView_pieChartDetail));
		assertEquals("13 : 00", text(editor, R.id.editText2));
		assertEquals("14 : 00", text(editor, R.id.editText4));
		editor.findViewById(R.id.editText4).performClick();
		pickTime(14, 30);
		Screens.tap(editor, "Save");
		// A window of a single instant matches the log that starts exactly at 13:00, since both
		// bounds are inclusive.
		Cursor edited = DatabaseHelper.getInstance().queryLogsBetween(at(2, 13, 0), at(2, 13, 0));
		assertEquals(at(2, 14, 30), edited.getLong(edited.getColumnIndex("finish_time")));

		// Reopening with the same intent loads the same log; Cancel must leave it in place.
		editor = (EditActivityLog) Screens.open(editor.getIntent());
		Screens.tap(editor, "Cancel");
		assertTrue(editor.isFinishing());
		assertEquals(1, DatabaseHelper.getInstance().queryLogsBetween(at(2, 13, 0), at(2, 13, 0)).getCount());

		editor = (EditActivityLog) Screens.open(editor.getIntent());
		// Remove deletes the log, so the same query then finds nothing.
		Screens.tap(editor, "Remove");
		assertEquals(0, DatabaseHelper.getInstance().queryLogsBetween(at(2, 13, 0), at(2, 13, 0)).getCount());
	}

	@Test
	public void detailChartHasOneSlicePerActivityColouredLikeItsRow() throws Exception {
		AnalyzeDetailList logs = openLogList();
		shadowOf(logs).clickMenuItem(R.id.action_piechart);
		Activity detail = Screens.next(logs);
		ListView rows = list(detail, R.id.listView1);
		assertEquals(Arrays.asList("Work ( 75% )", "Chatting ( 25% )"), Screens.rows(rows));
		PieSliceDrawable[] slices = slices(detail.findViewById(R.id.chartDetail));
		// One slice per activity with time in the period, so the Meeting of the day after has
		// none.
		assertEquals(2, slices.length);
		assertEquals(270f, slices[0].getSweepAngle(), 0.01f);
		assertEquals(90f, slices[1].getSweepAngle(), 0.01f);
		for (int i = 0; i < 2; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// Each row's background colour must equal the fill of the slice at the same position.
			assertEquals(slices[i].getFillColor(), ((ColorDrawable) row.getBackground()).getColor());
		}
		// Chatting, first in group 2, takes that group's first shade.
		assertEquals(ChartConstants.colorGrid[2][0], slices[1].getFillColor());

		Dialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please buy full version to see this pages", Screens.message(notice));
		Screens.wait(1000);
		assertTrue(detail.isFinishing());
	}
}
