/*
 * Drives the activity-list screen under Robolectric and checks both the rows shown and what
 * DatabaseHelper stores. Each test starts from Screens.firstLaunch, which leaves the three default
 * activities, and opens the screen from the main menu. The add and edit dialog is filled through
 * save, which acts on the latest alert dialog, so the tap that opens a dialog must come just
 * before it.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The list of activities, added, edited and removed through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

	/**
	 * Returns the screen started by tapping the menu entry, showing Work, Meeting and Chatting as
	 * rows.
	 */
	private static EditActivityList openList() throws Exception {
		MainActivity main = Screens.firstLaunch();
		Screens.tap(main, "Edit Activity List");
		return (EditActivityList) Screens.next(main);
	}

	private static ListView list(EditActivityList screen) {
		return (ListView) screen.findViewById(R.id.listView_analyzeDetail);
	}

	/** Fills the open dialog and presses Save. */
	private static void save(String name, int importance, int interval) {
		// Reads the most recent dialog, so it must follow the tap or row click that opened it. The
		// two spinners take the importance and the interval positions.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText_dialogName)).setText(name);
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(importance);
		((Spinner) dialog.findViewById(R.id.spinner2)).setSelection(interval);
		Screens.press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void addEditAndRemoveActivities() throws Exception {
		EditActivityList screen = openList();
		assertEquals(Arrays.asList("Work", "Meeting", "Chatting"), Screens.rows(list(screen)));

		Screens.tap(screen, "Add");
		save("Reading", 2, 1);
		assertEquals(Arrays.asList("Work", "Meeting", "Chatting", "Reading"), Screens.rows(list(screen)));
		// Spinner positions are stored as chosen: importance 2 and notification 1 for the new row.
		assertEquals(2, DatabaseHelper.getInstance().getImportance("Reading"));
		assertEquals(1, DatabaseHelper.getInstance().getNotification("Reading"));

		// Row 3 is the one just added; clicking it reopens the dialog filled with its saved name
		// and importance.
		list(screen).performItemClick(null, 3, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Reading", ((EditText) dialog.findViewById(R.id.editText_dialogName)).getText().toString());
		assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner1)).getSelectedItemPosition());
		// Saving under a new name renames that row, so its importance is now found under the new
		// name.
		save("Reading news", 1, 0);
		assertEquals(1, DatabaseHelper.getInstance().getImportance("Reading news"));

		list(screen).performItemClick(null, 0, 0);
		// The neutral button of the edit dialog removes row 0, Work, and the remaining rows move
		// up in order.
		Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("Meeting", "Chatting", "Reading news"), Screens.rows(list(screen)));
	}

	@Test
	public void duplicateNameIsRefused() throws Exception {
		EditActivityList screen = openList();
		Screens.tap(screen, "Add");
		// Adding an existing name leaves three rows and keeps Work's importance at 0 rather than
		// the 1 entered here.
		save("Work", 1, 1);
		assertEquals(3, Screens.rows(list(screen)).size());
		assertEquals(0, DatabaseHelper.getInstance().getImportance("Work"));
	}

	@Test
	public void freeVersionKeepsAtMostFiveActivities() throws Exception {
		EditActivityList screen = openList();
		for (String name : new String[] {"Reading", "Lunch"}) {
			Screens.tap(screen, "Add");
			save(name, 0, 0);
		}
		// Three defaults plus two additions make five.
		assertEquals(5, Screens.rows(list(screen)).size());
		Screens.tap(screen, "Add");
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please buy full version to add more", Screens.message(notice));
		// The sixth tap shows a notice instead of the edit dialog, so the name field is absent.
		assertNull(notice.findViewById(R.id.editText_dialogName));
	}
}
