/*
 * Converts density-independent sizes to pixels using the display metrics of the given context.
 */
package com.fenlazo.util.android;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Screen measures. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Pixels for a size in density-independent pixels. */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which gives 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)));
    }
}
