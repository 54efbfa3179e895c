/*
 * Installs a Toolbar as an activity's action bar, hiding its text title and showing a logo in its
 * place.
 */
package com.fenlazo.finder.cni.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.fenlazo.finder.cni.R;

/**
 * Utility class for Toolbar.
 */
public class ToolbarUtil {

    private ToolbarUtil() {
    }

    public static void setupToolbar(@NonNull final AppCompatActivity activity, @Nullable final Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);

        // Title and logo change only when a toolbar was given and the activity then reports a
        // support action bar.
        if (toolbar != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(null);
            toolbar.setLogo(R.drawable.att_logo_small);
        }
    }
}
