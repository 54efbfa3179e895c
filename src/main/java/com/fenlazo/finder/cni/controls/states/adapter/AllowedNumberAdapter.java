/*
 * Backs the allowed-numbers RecyclerView, which lists contacts and can put a single "add all" row
 * above them. setContacts copies its input into contactItems. Both that call and setShowAddAll
 * rebuild displayItems through updateItems, which reports emptiness to the hosting context and
 * then redraws. The activity-related operations of the base class do nothing here.
 */
package com.fenlazo.finder.cni.controls.states.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ActivityItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.AdapterItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.AddAllItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class AllowedNumberAdapter extends BlockAllowAdapter {

    /**
     * Cast from the constructing context. A context that implements only the base listener passes
     * the base constructor's check but throws ClassCastException here.
     */
    private final AllowedNumberAdapter.OnDataChangedListener listener;
    private List<AdapterItem> displayItems;
    /**
     * Kept apart from displayItems so the add-all row can be toggled on and off without losing the
     * stored contacts.
     */
    private List<AdapterItem> contactItems;

    private boolean showAddAll = false;

    public AllowedNumberAdapter(Context context) {
        super(context);
        listener = (AllowedNumberAdapter.OnDataChangedListener) context;
        displayItems = new ArrayList<>();
        contactItems = new ArrayList<>();
    }

    @Override
    public final boolean isContactListEmpty() {
        // Always reports false, whatever contactItems holds.
        return false;
    }

    @Override
    public final void setContacts(List<ContactItem> contacts) {
        contactItems.clear();
        contactItems.addAll(contacts);
        updateItems();
    }

    @Override
    public final void setActivities(List<ActivityItem> activities) {
        // no-op
    }

    @Override
    public final void refreshMode() {
        // no-op
    }

    @Override
    public final void showActivityList() {
        // no-op
    }

    @Override
    protected final void updateItems() {
        // Rebuilt from scratch on each call: with showAddAll true and three contacts, displayItems
        // becomes [add-all, c1, c2, c3] and getItemCount returns 4.
        displayItems.clear();
        if (showAddAll) {
            displayItems.add(new AddAllItem(context));
        }
        displayItems.addAll(contactItems);
        // isEmpty reads getItemCount, so the listener has to be told after the rebuild, not before
        // it.
        listener.onEmptyChanged(isEmpty());
        notifyDataSetChanged();
    }

    @Override
    public final void setShowAddAll(boolean showAddAll) {
        this.showAddAll = showAddAll;
        updateItems();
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

        // View types 0 and 1 match the getViewType values of AddAllItem and ContactItem. Any other
        // value leaves holder null.
        RecyclerView.ViewHolder holder = null;
        // 0: "add all" row, 1: contact row
        if (viewType == 0) {
            holder = AddAllItem.createViewHolder(parent);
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
    }
}
