package com.calralix.android.actlo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the app as a user would: launches it from the launcher, follows the screens it opens and
 * taps what is shown.
 */
final class Screens {

	/** Launches the manifest's launcher activity and lets the splash delay pass. */
	static Activity launch() throws Exception {
		// The intent names the manifest's launcher activity through its component, which open()
		// needs.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(intent);
		// Moves the main looper's clock on 1000 ms so work the splash posted with up to that delay
		// runs. A longer delay would leave next() with no started activity.
		wait(1000);
		return splash;
	}

	/** A first launch through the disclaimer to the main screen. */
	static MainActivity firstLaunch() throws Exception {
		Activity disclaimer = next(launch());
		tap(disclaimer, "Continue");
		return (MainActivity) next(disclaimer);
	}

	/**
	 * Runs the activity through create, start and resume until it is visible, so its views can be
	 * tapped. The intent must name a component.
	 */
	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the activity that the given one started last. */
	static Activity next(Activity from) throws Exception {
		// Taking the started activity removes it from the queue. A second call gets the one
		// started after it, or null if there is none.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Runs the service that the app started last, as Android would. */
	static void serve() throws Exception {
		// Takes the started service off the queue and runs it with flags 0 and start id 1.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Service.class), intent).create().startCommand(0, 1);
	}

	/** The texts of each row of a list. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convert view makes the adapter build a fresh row, so the row shows the
			// current values.
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (View view : shown(row)) {
				// Empty text views are skipped. The others are joined in layout order, as "Vibrate
				// | On".
				if (view instanceof TextView && ((TextView) view).length() > 0) text.append(text.length() > 0 ? " | " : "").append(((TextView) view).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/** Makes the device's notification sound playable, as the host's part. */
	static void registerNotificationSound() {
		// The shadow player only knows sources registered here. This one lasts 1000 ms and takes 0
		// ms to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("content://settings/system/notification_sound")), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * The dialog must be an AlertDialog.
	 */
	static String message(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Runs what the click posted without moving the clock.
		wait(0);
	}

	static void wait(int millis) {
		// The looper's clock is simulated, so no real time passes and only tasks due by then run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps the shown view whose text is the given one. */
	static void tap(Activity activity, String text) {
		// Takes the first exact, case-sensitive match in depth-first order.
		for (View view : shown(activity.getWindow().getDecorView())) {
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
				view.performClick();
				wait(0);
				return;
			}
		}
		throw new AssertionError("no " + text + " on " + activity);
	}

	/** The texts of the shown text views. */
	static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		for (View view : shown(activity.getWindow().getDecorView())) {
			if (view instanceof TextView && ((TextView) view).length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	private static List<View> shown(View view) {
		List<View> views = new ArrayList<>();
		// A view that is gone or invisible hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return views;
		views.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) views.addAll(shown(group.getChildAt(i)));
		}
		return views;
	}
}
