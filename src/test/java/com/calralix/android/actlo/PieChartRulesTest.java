/*
 * Tests the slice and colour rules without a full chart. Slices are built directly with a null
 * first argument, and the adapter's getSlice is called with a null view and a slice to reuse, so
 * only the colour it sets is read back.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.teldatro.piechart.views.PieSliceDrawable;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Which slice holds a tap, and how slices and list rows are coloured. */
@RunWith(RobolectricTestRunner.class)
public class PieChartRulesTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void sliceHoldsAnglesMeasuredFromTheChartStartAcrossZero() {
		PieSliceDrawable slice = new PieSliceDrawable(null, activity);
		slice.setStartAngle(90f);
		slice.setSweep(0.25f);
		// From chart start 270, screen angles 10 and 90 lie 100 and 180 degrees on, inside a slice
		// that starts at 90 and sweeps 90. Angles 300 and 0 lie 30 and 90 on, and are refused.
		assertTrue(slice.containsAngle(270f, 10f));
		assertTrue(slice.containsAngle(270f, 90f));
		assertFalse(slice.containsAngle(270f, 300f));
		assertFalse(slice.containsAngle(270f, 0f));
	}

	@Test
	public void sliceTakesTheRequestedAlpha() throws Exception {
		PieSliceDrawable slice = new PieSliceDrawable(null, activity);
		slice.setAlpha(128);
		Field fill = PieSliceDrawable.class.getDeclaredField("fillPaint");
		fill.setAccessible(true);
		assertEquals(128, ((Paint) fill.get(slice)).getAlpha());
	}

	private int color(PieChartAdapter adapter, int position) {
		return adapter.getSlice(null, new PieSliceDrawable(null, activity), position, 0f).getFillColor();
	}

	@Test
	public void groupSlicesTakeTheirImportanceColour() {
		PieChartAdapter adapter = new PieChartAdapter(activity, Arrays.asList(0.5f, 0.25f, 0.25f, 0f));
		// A group slice takes importanceColors at its position; position 3, past the three groups,
		// comes out magenta.
		assertEquals(ChartConstants.importanceColors[1], color(adapter, 1));
		assertEquals(Color.MAGENTA, color(adapter, 3));
	}

	@Test
	public void activitySlicesAndRowsTakeShadesOfTheirGroup() {
		// The timeline orders these as Work, Study, Lunch, Chatting, which is the order of the
		// expected colours.
		ActivityTimeline timeline = new ActivityTimeline();
		timeline.insert("Work", 3, 0);
		timeline.insert("Study", 2, 0);
		timeline.insert("Chatting", 1, 2);
		timeline.insert("Lunch", 1, 1);
		PieChartAdapter slices = new PieChartAdapter(activity, Arrays.asList(0.25f, 0.25f, 0.25f, 0.25f));
		slices.useGradientColors();
		slices.setTimeline(timeline);
		PieChartDetailAdapter rows = new PieChartDetailAdapter(null, activity, Arrays.asList("a", "b", "c", "d"));
		rows.setInflater(activity.getLayoutInflater());
		rows.setColors(timeline);
		// The first activity of each group takes column 0 of its group's row, and Study, second in
		// group 0, takes column 10.
		int[] expected = {ChartConstants.colorGrid[0][0], ChartConstants.colorGrid[0][10],
				ChartConstants.colorGrid[1][0], ChartConstants.colorGrid[2][0]};
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], color(slices, i));
			assertEquals(expected[i], ((ColorDrawable) rows.getView(i, null, new FrameLayout(activity)).getBackground()).getColor());
		}

		// After selecting position 2, position 3 is expected to take column 15 of group 2 on both
		// the slice and the row.
		slices.setSelectedIndex(2);
		rows.setSelection(2);
		assertEquals(ChartConstants.colorGrid[2][15], color(slices, 3));
		assertEquals(ChartConstants.colorGrid[2][15], ((ColorDrawable) rows.getView(3, null, null).getBackground()).getColor());
	}
}
