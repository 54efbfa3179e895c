/*
 * Base for dialog list adapters where several rows can be selected, reporting selection as a
 * position-keyed SparseBooleanArray.
 */
package com.fenlazo.finder.cni.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

public abstract class MultiSelectRecyclerAdapter<V> extends RecyclerView.Adapter {

    public abstract void bindItem(RecyclerDialogViewHolder holder, int position);

    public abstract SparseBooleanArray getSelectedItems();

    public abstract void setItemSelected(int position, boolean selected);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subclass holders must be RecyclerDialogViewHolder instances, or this cast throws
        // ClassCastException.
        bindItem((RecyclerDialogViewHolder)holder, position);
    }
}
