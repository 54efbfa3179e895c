/*
 * Backs the blocked-numbers RecyclerView, which shows either activity events or blocked contacts,
 * never both at once. setContacts and setActivities copy their inputs and rebuild displayItems.
 * showActivityList forces the activity rows, while refreshMode shows activities only when there
 * are no contacts. Each rebuild reports overall emptiness and contact-list emptiness to the
 * hosting context, then notifies RecyclerView.
 */
package com.fenlazo.finder.cni.controls.states.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ActivityItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.AdapterItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class BlockedNumberAdapter extends BlockAllowAdapter {
    private List<AdapterItem> contactItems;
    private List<AdapterItem> activityItems;
    private List<AdapterItem> displayItems;
    /**
     * Cast from the constructing context. A context that implements only the base listener passes
     * the base check but throws ClassCastException here.
     */
    private BlockedNumberAdapter.OnDataChangedListener listener;

    /**
     * Starts true, so activity rows are shown even when contacts exist, until refreshMode runs.
     */
    private boolean showActivities = true;

    public BlockedNumberAdapter(Context context) {
        super(context);
        listener = (BlockedNumberAdapter.OnDataChangedListener) context;
        displayItems = new ArrayList<>();
        contactItems = new ArrayList<>();
        activityItems = new ArrayList<>();
    }

    @Override
    public final void setContacts(List<ContactItem> contacts) {
        contactItems.clear();
        contactItems.addAll(contacts);
        updateItems();
    }

    @Override
    public final void setActivities(List<ActivityItem> activities) {
        activityItems.clear();
        activityItems.addAll(activities);
        updateItems();
    }

    @Override
    public final boolean isContactListEmpty() {
        return contactItems.isEmpty();
    }

    @Override
    public final void showActivityList() {
        showActivities = true;
        updateItems();
    }

    @Override
    public final void setShowAddAll(boolean hasMoreItems) {
        // no-op
    }

    @Override
    public final void refreshMode() {
        // Example: with two stored contacts this switches to the contact rows; with none it falls
        // back to the activity rows.
        showActivities = isContactListEmpty();
        updateItems();
    }

    @Override
    protected final void updateItems() {
        displayItems.clear();
        // Only one source list is shown at a time. The other stays stored for the next mode
        // switch.
        displayItems.addAll(showActivities ? activityItems : contactItems);
        if (listener != null) {
            // The first call reports emptiness of the displayed rows, so in activity mode it
            // reflects the activities. The second call always reports the contact list.
            listener.onEmptyChanged(isEmpty());
            activityItems.isEmpty();
            listener.onContactEmptyChanged(isContactListEmpty());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 2: activity event row, 1: contact row
        if (viewType == 2) {
            holder = ActivityItem.createViewHolder(parent);
        } else if (viewType == 1) {
            holder = ContactItem.createViewHolder(parent);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        displayItems.get(position).bindViewHolder(holder);
    }

    public interface OnDataChangedListener extends BlockAllowAdapter.OnDataChangedListener {
        void onContactEmptyChanged(boolean isEmpty);
    }
}
