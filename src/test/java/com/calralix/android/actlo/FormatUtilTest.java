/*
 * Checks FormatUtil's duration and date texts with plain JUnit.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** Durations and dates as the screens show them. */
public class FormatUtilTest {

	@Test
	public void durationIsPaddedAndHoursAreNotWrapped() {
		// Milliseconds below a whole second are dropped, so 999 shows zero.
		assertEquals("00 : 00 : 00", FormatUtil.formatDuration(999));
		assertEquals("01 : 02 : 03", FormatUtil.formatDuration(3723000));
		assertEquals("12 : 59 : 59", FormatUtil.formatDuration(46799000));
		// 360005000 ms is 100 hours and 5 seconds; hours grow past two digits instead of wrapping.
		assertEquals("100 : 00 : 05", FormatUtil.formatDuration(360005000L));
	}

	@Test
	public void dateNamesDayAndMonth() {
		Calendar c = Calendar.getInstance();
		c.set(2013, Calendar.JANUARY, 7);
		// Weekday, day without padding, month name and year.
		assertEquals("Monday, 7 January 2013", FormatUtil.formatDate(c));
		c.set(2026, Calendar.DECEMBER, 12);
		assertEquals("Saturday, 12 December 2026", FormatUtil.formatDate(c));
	}
}
