/*
 * Binds alert events into rows of a single view type, inflating a new row when none is recycled or
 * the recycled one belongs to an activity row, and caching its child views in an AlertViewHolder
 * tag.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.ActivityEventAdapter;
import com.fenlazo.finder.cni.util.AlertEventAdapter;

/**
 * An adapter class for managing the list of alert events in an activity report.
 */
public class UsageAlertAdapter extends AlertEventAdapter {
    public UsageAlertAdapter (Activity activity) {
        super(activity);
    }

    @Override
    public View getView (int position, View view, ViewGroup parent) {
        // Activity rows can reach this adapter when the toggle switches lists, so a row tagged
        // with an ActivityViewHolder is replaced rather than reused.
        if ((view == null) || (view.getTag() instanceof ActivityEventAdapter.ActivityViewHolder)) {
            // need to create a view
            view = inflater.inflate(R.layout.alert_event_list_item, parent, false);
            if (view != null) {
                AlertViewHolder holder = new AlertViewHolder();

                holder.iconView = (ImageView) view.findViewById(R.id.image);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.infoView = (TextView) view.findViewById(R.id.event_info);
                holder.timeView = (TextView) view.findViewById(R.id.time);
                holder.durationView = (TextView) view.findViewById(R.id.duration);

                view.setTag(holder);
            }
        }

        bindView(position, (AlertViewHolder) view.getTag());
        return view;
    }

    /**
     * One view type, numbered 0; UsageToggleAdapter offsets it past the activity types.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
