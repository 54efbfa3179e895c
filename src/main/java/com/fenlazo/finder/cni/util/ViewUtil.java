/*
 * Sets a view's background drawable by passing it straight to the view.
 */
package com.fenlazo.finder.cni.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers. */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
