package com.fenlazo.gavfour.android.analytics;

import android.support.v7.app.AppCompatActivity;

/** An activity whose screen views are tracked: each start counts as a view of the screen. */
public abstract class TrackedAppCompatActivity extends AppCompatActivity {

    public abstract Analytics getAnalytics();

    @Override
    protected void onStart() {
        super.onStart();
        Analytics analytics = getAnalytics();
        if (analytics != null) {
            analytics.trackView(getClass().getSimpleName());
        }
    }
}
