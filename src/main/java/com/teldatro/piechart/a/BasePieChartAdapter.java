package com.teldatro.piechart.a;

import android.content.Context;

import com.teldatro.piechart.views.PieChartView;
import com.teldatro.piechart.views.PieSliceDrawable;

import java.util.List;

/**
 * Adapter base of the pie chart: one slice per entry of fractions, each entry a Float fraction of
 * the circle.
 */
public abstract class BasePieChartAdapter {
    protected final Context context;
    /**
     * PieChartView casts each entry to Float, so any other element type fails there with a
     * ClassCastException.
     */
    public final List fractions;

    public BasePieChartAdapter(Context context, List list) {
        this.context = context;
        fractions = list;
    }

    /**
     * Returns the slice to draw at position, beginning at startAngle; slice is null or a slice
     * to reuse.
     */
    public abstract PieSliceDrawable getSlice(PieChartView view, PieSliceDrawable slice, int position, float startAngle);
}
