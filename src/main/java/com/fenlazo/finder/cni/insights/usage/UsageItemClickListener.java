/*
 * Routes list item clicks to an activity or an alert click listener built for the same activity
 * and child id, chosen by activityMode, and drops clicks at positions below minPosition or on
 * views with no tag.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fenlazo.finder.cni.util.ActivityItemClickListener;
import com.fenlazo.finder.cni.util.AlertItemClickListener;

/**
 * An item listener class for managing the list of alert events in an activity report.
 */
public class UsageItemClickListener implements AdapterView.OnItemClickListener {
    private ActivityItemClickListener activityListener;
    private AlertItemClickListener alertListener;
    private int minPosition;
    /**
     * True sends clicks to activityListener, false to alertListener; it starts in activity mode.
     */
    boolean activityMode = true;

    public UsageItemClickListener (Activity activity, long childId, int minPosition) {
        this.minPosition = minPosition;
        activityListener = new ActivityItemClickListener(activity, childId);
        alertListener = new AlertItemClickListener(activity, childId);
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        if (position >= minPosition && ((view.getTag()) != null)) {
            if (activityMode) {
                activityListener.onItemClick(parent, view, position, id);
            } else {
                alertListener.onItemClick(parent, view, position, id);
            }
        }
    }
}
