/*
 * Feeds a list with headerCount fixed views at the top followed by rows from either the activity
 * or the alert adapter, chosen by showActivity. Positions from headerCount on are shifted down by
 * headerCount before being passed to the chosen adapter, and view types are numbered activity
 * types first, then the alert type, then one per fixed view. A change of showActivity alters
 * count, items and row types, and only reaches the list after notifyDataSetChanged, which forwards
 * to the adapter currently shown.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;

import java.util.List;

/**
 * An adapter class for managing the activities vs. alerts toggle feature
 */
public class UsageToggleAdapter extends BaseAdapter {
    /**
     * fixedItems sets headerCount independently of fixedViews: up to five views are stored, the
     * first and fourth must be LinearLayouts, views beyond five are ignored, and any fixed
     * position without a stored view yields null from getFixedView.
     */
    public UsageToggleAdapter (Activity activity, int fixedItems, List<View> fixedViews, int activityType) {

        this.activityType = activityType;
        this.alertAdapter = new UsageAlertAdapter(activity);
        this.activityAdapter = new UsageActivityAdapter(activity, this.activityType);
        this.headerCount = fixedItems;

        for (int i = 0; i < fixedViews.size(); i++) {
            switch (i) {
                case 0:
                    this.firstView = (LinearLayout) fixedViews.get(i);
                    break;
                case 1:
                    this.secondView = fixedViews.get(i);
                    break;
                case 2:
                    this.thirdView = fixedViews.get(i);
                    break;
                case 3:
                    this.fourthView = (LinearLayout) fixedViews.get(i);
                    break;
                case 4:
                    this.fifthView = fixedViews.get(i);
                    break;
            }
        }
        showActivity = true;
    }

    @Override
    public View getView (int i, View view, ViewGroup viewGroup) {
        // Example with 3 fixed views: position 2 returns the third fixed view, and position 3
        // becomes row 0 of the shown adapter.
        return i < headerCount ? getFixedView(i) : (showActivity ? activityAdapter.getView(i - headerCount, view, viewGroup) : alertAdapter.getView(i - headerCount, view, viewGroup));
    }

    @Override
    public int getCount () {
        return headerCount + (showActivity ? activityAdapter.getCount() : alertAdapter.getCount());
    }

    @Override
    public boolean isEmpty () {
        // Empty only when both adapters have no rows, whichever is shown and regardless of the
        // fixed views.
        return activityAdapter.getCount() == 0 && alertAdapter.getCount() == 0;
    }

    @Override
    public Object getItem (int i) {
        return i < headerCount ? getFixedView(i) : showActivity ? activityAdapter.getItem(i - headerCount) : alertAdapter.getItem(i - headerCount);
    }

    @Override
    public long getItemId (int i) {
        return i < headerCount ? -1 : (showActivity ? activityAdapter.getItemId(i - headerCount) : alertAdapter.getItemId(i - headerCount));
    }

    @Override
    public void notifyDataSetChanged () {
        if (showActivity) {
            activityAdapter.notifyDataSetChanged();
        } else {
            alertAdapter.notifyDataSetChanged();
        }
        super.notifyDataSetChanged();
    }

    public final void setActivityEvents (EventViewModelBase<ActivityEventData> data) {
        activityAdapter.setEvents(data);
    }

    public final void setAlertEvents (EventViewModelBase<AlertEventData> data) {
        // Alert data is wrapped in a new EventViewModel and set directly on the alert adapter;
        // nothing here notifies the list.
        this.alertAdapter.viewModel = new EventViewModel<>(data);
    }

    @Override
    public int getViewTypeCount () {
        // Two activity types plus one alert type plus one per fixed view, e.g. 8 types with 5
        // fixed views.
        return headerCount + activityAdapter.getViewTypeCount() + alertAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType (int i) {
        // Fixed position i gets type 3 + i with two activity types and one alert type, so 5 fixed
        // views use types 3 to 7; alert rows use type 2 and activity rows 0 or 1.
        return i < headerCount ? activityAdapter.getViewTypeCount() + i + alertAdapter.getViewTypeCount() :
                (showActivity ? activityAdapter.getItemViewType(i - headerCount) : activityAdapter.getViewTypeCount() + alertAdapter.getItemViewType(i - headerCount));
    }

    @Override
    public boolean areAllItemsEnabled () {
        return false;
    }

    @Override
    public boolean isEnabled (int position) {
        // Position 1 is reported enabled without consulting BaseAdapter.isEnabled.
        return position == 1 || super.isEnabled(position);
    }

    // private methods

    private View getFixedView (int i) {
        switch (i) {
            case 0:
                return this.firstView;
            case 1:
                return this.secondView;
            case 2:
                return this.thirdView;
            case 3:
                return this.fourthView;
            case 4:
                return this.fifthView;
            default:
                return null;
        }
    }

    // data
    private final int activityType;
    private int headerCount;
    LinearLayout firstView;
    View secondView, thirdView;
    LinearLayout fourthView;
    View fifthView;
    UsageActivityAdapter activityAdapter;
    UsageAlertAdapter alertAdapter;
    boolean showActivity;
    boolean toggleEnabled = true;
}
