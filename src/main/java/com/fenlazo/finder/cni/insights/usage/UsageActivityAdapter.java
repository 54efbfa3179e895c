/*
 * Interleaves header rows with the activity events of its base adapter. headerPositions lists the
 * list positions that are headers and headerItems their titles and backgrounds; countHeadersBefore
 * maps any other position to an event index by subtracting the headers in front of it. setEvents
 * resets both to empty, while clear sets them to null so getCount reports 0. getView inflates or
 * reuses a row per item type, rejecting recycled alert rows and rows of the other type.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.ActivityEventAdapter;
import com.fenlazo.finder.cni.util.AlertEventAdapter;
import com.fenlazo.finder.cni.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UsageActivityAdapter extends ActivityEventAdapter {

    public UsageActivityAdapter (Context context, int activityType) {
        super(context);
        this.activityType = activityType;
    }

    @Override
    public View getView (int position, View view, ViewGroup parent) {
        // Rows recycled from the alert adapter, which can share the same list through
        // UsageToggleAdapter, carry an AlertViewHolder tag and are never reused here.
        boolean createView = view == null;
        if (!createView) {
            Object tag = view.getTag();
            if (tag instanceof AlertEventAdapter.AlertViewHolder) {
                createView = true;
            }
        }

        ActivityEventAdapter.ActivityViewHolder holder = null;
        ActivityHeaderViewHolder headerHolder = null;

        // a recycled view of the other item type cannot be reused
        if (!createView) {
            createView = (isHeader(position) && (((ViewHolder) view.getTag()).getViewType() == ItemType.ACTIVITY_LIST_ITEM.ordinal())) ||
                    (!isHeader(position) && (((ViewHolder) view.getTag()).getViewType() == ItemType.HEADER_LIST_ITEM.ordinal()));
        }

        if (createView) {
            if (isHeader(position)) {
                view = inflater.inflate(R.layout.usage_header_list_item, parent, false);
                headerHolder = new UsageActivityAdapter.ActivityHeaderViewHolder();
                headerHolder.headerText = (TextView) view.findViewById(R.id.header_text);
                headerHolder.headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
                view.setTag(headerHolder);
            } else {
                view = createHolder(inflater.inflate(R.layout.activity_event_list_item, parent, false));
                holder = (ActivityEventAdapter.ActivityViewHolder) view.getTag();
            }
        } else {
            if (isHeader(position)) {
                headerHolder = (ActivityHeaderViewHolder) view.getTag();
            } else {
                holder = (ActivityEventAdapter.ActivityViewHolder) view.getTag();
            }
        }

        if (isHeader(position)) {
            // At a header position countHeadersBefore returns that header's own index, e.g.
            // headers at {0, 3} give index 1 for position 3.
            ActivityHeaderItem headerItem = (ActivityHeaderItem) headerItems.get(countHeadersBefore(position));

            headerHolder.headerText.setText(headerItem.title);
            headerHolder.headerLayout.setBackgroundResource(headerItem.backgroundRes);
        } else {
            // Event index is the position minus earlier headers: with headers at {0, 3}, position
            // 5 binds event 3.
            bindHolder(position - countHeadersBefore(position), holder);
            view.findViewById(R.id.listview_separator);

        }

        return view;
    }

    @Override
    public int getViewTypeCount () {
        // Two row types, header and activity, whose ordinals getItemViewType returns.
        return ItemType.values().length;
    }

    @Override
    public int getItemViewType (int position) {
        return isHeader(position) ? ItemType.HEADER_LIST_ITEM.ordinal() : ItemType.ACTIVITY_LIST_ITEM.ordinal();
    }

    @Override
    public final void setEvents (EventViewModelBase<ActivityEventData> data) {
        super.setEvents(data);
        // New events start with no headers, so every position maps straight to an event.
        headerPositions = new int[0];
        headerItems = new ArrayList<>();
    }

    @Override
    public int getCount () {
        // Header count plus event count, or 0 while headerPositions is null, as before the first
        // setEvents or after clear.
        return headerPositions == null ? 0 : headerPositions.length + super.getCount();
    }

    @Override
    public Object getItem (int position) {
        int headersBefore = countHeadersBefore(position);
        return isHeader(position) ? headerItems.get(headersBefore) : super.getItem(position - headersBefore);
    }

    // last event among the final two list positions, or null
    public final ActivityEventData getLastEvent () {
        int position;
        if (headerPositions == null || super.getCount() == 0) {
            return null;
        }
        // Checks the last position, then the one before; e.g. 5 rows with headers at {0, 4} skip
        // position 4 and return event 2 from position 3. Two trailing headers give null.
        for (int i = 1; i < 3; i++) {
            if (!isHeader(getCount() - i)) {
                position = getCount() - i - countHeadersBefore(getCount() - i);
                return (ActivityEventData) super.getItem(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId (int position) {
        int headersBefore = countHeadersBefore(position);
        // Header rows report id -1; event rows use the base adapter's id for their event index.
        return isHeader(position) ? -1 : super.getItemId(position - headersBefore);
    }

    @Override
    public final void clear () {
        this.headerPositions = null;
        this.headerItems = null;
        super.clear();
    }

    // internals
    public enum ItemType {
        ACTIVITY_LIST_ITEM,
        HEADER_LIST_ITEM
    }

    public final static class ActivityHeaderViewHolder implements ViewHolder {
        TextView headerText;
        LinearLayout headerLayout;

        @Override
        public final int getViewType () {
            return ItemType.HEADER_LIST_ITEM.ordinal();
        }
    }

    /**
     * Linear scan of headerPositions, which must not be null when any position is queried.
     */
    private boolean isHeader (int position) {
        for (int headerPos : headerPositions) {
            if (position == headerPos) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first header at or after position, which equals the number of
     * headers before it only when headerPositions is ascending; e.g. {0, 3} gives 0 for position
     * 0, 1 for positions 1 to 3, and 2 beyond.
     */
    private int countHeadersBefore (int position) {
        for (int i = 0, size = headerPositions.length; i < size; i++) {
            if (position <= headerPositions[i]) {
                return i;
            }
        }
        return headerPositions.length;
    }

    /**
     * Content of one header row: its title text and a background resource applied to the header
     * layout.
     */
    public static final class ActivityHeaderItem {
        public String title;
        public int backgroundRes;
    }

    private final int activityType;
    private int[] headerPositions;
    private List<ActivityHeaderItem> headerItems;
}
