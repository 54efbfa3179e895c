/*
 * Static helper that reads an EditText's text as a base-10 int.
 */
package com.fenlazo.util.ui;

import android.widget.EditText;

/**
 * UI utility methods.
 */
public final class UIUtil {
    private UIUtil() {
    }

    public static int parseIntOrDefault(EditText edit, int defaultValue) {
        int result;
        try {
            result = Integer.parseInt(edit.getText().toString());
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }
}
