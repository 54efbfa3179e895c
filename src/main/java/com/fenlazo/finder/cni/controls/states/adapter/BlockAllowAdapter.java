/*
 * Abstract RecyclerView adapter shared by the blocked and allowed number lists. It keeps the
 * constructing context and requires that context to implement OnDataChangedListener. It declares
 * the operations through which callers feed in contacts and activities and switch modes, and each
 * subclass rebuilds its rows in updateItems.
 */
package com.fenlazo.finder.cni.controls.states.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ActivityItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ContactItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BlockAllowAdapter extends RecyclerView.Adapter {
    protected final Context context;

    /**
     * Implemented by the hosting context. Subclasses call it after each rebuild of their displayed
     * rows.
     */
    protected interface OnDataChangedListener {
        void onEmptyChanged(boolean isEmpty);
    }

    public BlockAllowAdapter(Context context) {
        this.context = context;
        // Fails at construction, so subclasses can cast the context to their listener type.
        if (!(context instanceof OnDataChangedListener)) {
            throw new IllegalArgumentException("Context doesn't implement OnDataChangedListener");
        }
    }

    public final boolean isEmpty() {
        // Counts displayed rows, so in the allowed list a visible add-all row on its own makes the
        // list non-empty.
        return getItemCount() == 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }


    public abstract void setContacts(List<ContactItem> contacts);

    public abstract void setActivities(List<ActivityItem> activities);

    public abstract void setShowAddAll(boolean hasMoreItems);

    public abstract void refreshMode();

    public abstract void showActivityList();

    public abstract boolean isContactListEmpty();

    protected abstract void updateItems();
}
