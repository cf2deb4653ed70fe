/*
 * Builds each of the four screens with Robolectric and checks that the last child of its root
 * layout is the banner AdView. It then runs pause, resume, pause, stop and destroy, so the banner
 * goes through every lifecycle step without failing.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The free version's banner on the four screens, through their lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerShowsAndFollowsLifecycle() throws Exception {
		Screens.firstLaunch();
		// The last argument 0 leaves the log undone, the state DatabaseHelperTest shows
		// hasUndoneLogs reporting.
		DatabaseHelper.getInstance().insertLog("Work", 0, 5000L, 5000L, 0, 0);
		Class<?>[] screens = {MainActivity.class, Current.class, Analyze.class, EditActivityList.class};
		// Layouts are matched to screens by index, so both arrays must keep the same order.
		int[] layouts = {R.id.linear_layout_main, R.id.linear_layout_current, R.id.linear_layout_analize,
				R.id.linear_layout_edit_activity_list};
		for (int i = 0; i < screens.length; i++) {
			ActivityController<? extends Activity> screen =
					Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
			ViewGroup layout = (ViewGroup) screen.get().findViewById(layouts[i]);
			assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
			screen.pause().resume().pause().stop().destroy();
		}
	}
}
