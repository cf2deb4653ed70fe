package com.teldatro.piechart.a;

import android.content.Context;

import com.teldatro.piechart.views.PieChartView;
import com.teldatro.piechart.views.PieSliceDrawable;

import java.util.List;

/**
 * Adapter base of the pie chart: one slice per entry of c, each entry a Float fraction of the
 * circle.
 */
public abstract class b {
    protected final Context b;
    public final List c;

    public b(Context context, List list) {
        b = context;
        c = list;
    }

    /**
     * Returns the slice to draw at position i, beginning at startAngle; slice is null or a slice
     * to reuse.
     */
    public abstract PieSliceDrawable a(PieChartView view, PieSliceDrawable slice, int i, float startAngle);
}
