/*
 * Tests DatabaseHelper directly, each test with a new helper over the application context.
 * insertLog takes a name, an importance, start and finish times, one more value and a done flag.
 * The tests read cursors without moving them first, which relies on queries returning cursors
 * already on their first row.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());

	@Test
	public void periodIncludesBothBoundsSortedByStart() {
		// Starts 50 and 301 lie just outside the window and 300 lies on its edge; they are
		// inserted out of order to check the sort.
		for (long start : new long[] {300, 50, 100, 200, 301}) helper.insertLog("Work", 0, start, start + 10, 0, 1);
		Cursor logs = helper.queryLogsBetween(100, 300);
		assertEquals(3, logs.getCount());
		for (long start : new long[] {100, 200, 300}) {
			assertEquals(start, logs.getLong(logs.getColumnIndex("start_time")));
			logs.moveToNext();
		}
	}

	@Test
	public void runningLogIsFoundUntilMarkedDone() {
		helper.insertLog("Work", 0, 100, 200, 0, 1);
		// Done flag 1 counts as finished, while the next insert, with 0, starts a running log.
		assertFalse(helper.hasUndoneLogs());
		helper.insertLog("Meeting", 1, 500, 500, 0, 0);
		assertTrue(helper.hasUndoneLogs());
		assertEquals(500, helper.getUndoneStartTime());
		Cursor running = helper.getUndoneLogs();
		long before = System.currentTimeMillis();
		// markLogDone stamps the finish with the current time, hence the check against a time read
		// just before.
		helper.markLogDone(running.getInt(running.getColumnIndex("_id")));
		assertFalse(helper.hasUndoneLogs());
		Cursor done = helper.queryLogsBetween(500, 500);
		assertTrue(done.getLong(done.getColumnIndex("finish_time")) >= before);
	}

	@Test
	public void activityNamesAreUniqueAndCaseSensitive() {
		assertTrue(helper.insertActivity("Work", 0, 1));
		// The second Work is refused, so the first row keeps importance 0 and notification 1; the
		// lower-case name is a different activity.
		assertFalse(helper.insertActivity("Work", 2, 0));
		assertTrue(helper.insertActivity("work", 2, 0));
		assertEquals(0, helper.getImportance("Work"));
		assertEquals(1, helper.getNotification("Work"));
		// An unknown name gives -1.
		assertEquals(-1, helper.getImportance("Sleep"));
	}

	@Test
	public void deleteTellsWhetherARowWentAndUpdateKeepsTheRow() {
		helper.insertActivity("Work", 0, 1);
		Cursor work = helper.getActivity("Work");
		int id = work.getInt(work.getColumnIndex("_id"));
		helper.updateActivity(id, "Study", 1, 2);
		assertEquals(Arrays.asList("Study"), helper.getActivityNames());
		assertEquals(1, helper.getImportance("Study"));
		assertTrue(helper.deleteActivity(id));
		// A second delete of the same id finds no row and returns false.
		assertFalse(helper.deleteActivity(id));

		helper.insertLog("Work", 0, 100, 200, 0, 1);
		Cursor log = helper.queryLogsBetween(100, 100);
		int logId = log.getInt(log.getColumnIndex("_id"));
		helper.updateLogTimes(logId, 150, 400);
		// The first cursor's column index is reused here, since both cursors come from
		// queryLogsBetween and share its columns.
		assertEquals(400, helper.queryLogsBetween(150, 150).getLong(log.getColumnIndex("finish_time")));
		assertTrue(helper.deleteLog(logId));
		assertFalse(helper.deleteLog(logId));
	}

	@Test
	public void defaultsSeedOnlyAnEmptyTable() {
		helper.insertDefaults();
		// Run twice, insertDefaults still seeds the three defaults only once.
		helper.insertDefaults();
		assertEquals(Arrays.asList("Work", "Meeting", "Chatting"), helper.getActivityNames());

		DatabaseHelper other = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// The second helper empties the table and adds one row, after which insertDefaults adds
		// nothing.
		other.getWritableDatabase().execSQL("DELETE FROM Table_Activity");
		other.insertActivity("Reading", 0, 0);
		other.insertDefaults();
		assertEquals(Arrays.asList("Reading"), other.getActivityNames());
	}
}
