package com.teldatro.piechart.utils;

import android.content.Context;

public final class DisplayUtils {

    /**
     * Converts density-independent pixels to pixels of this display.
     */
    public static float dpToPx(Context context, float dp) {
        // Example: 24 dp at density 2.0 gives 48 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
