package com.fenlazo.util.ui;

import android.view.View;

/**
 * Shows and hides groups of views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the views, or takes them out of the layout (GONE). */
    public static void setVisible(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.GONE, views);
    }

    /** Same as {@link #setVisible}, for a group of views that change together. */
    public static void setAllVisible(boolean visible, View... views) {
        setVisible(visible, views);
    }

    /** Shows the views, or hides them while they keep their place in the layout (INVISIBLE). */
    public static void setShown(boolean shown, View... views) {
        setVisibility(shown ? View.VISIBLE : View.INVISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
