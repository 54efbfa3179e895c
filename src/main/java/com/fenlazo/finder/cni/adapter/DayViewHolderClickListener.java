package com.fenlazo.finder.cni.adapter;

import android.view.View;

/**
 * Forwards row clicks to the holder's selection listener and updates the check box.
 */
class DayViewHolderClickListener implements View.OnClickListener {

    final DayRecyclerAdapter.ViewHolder holder;

    DayViewHolderClickListener(final DayRecyclerAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.selectionListener != null) {
            // The listener returns the day's new selection state, and the check box mirrors it.
            // With no listener, clicks do nothing.
            boolean checked = holder.selectionListener.onItemClick(holder.getAdapterPosition());
            holder.setChecked(checked);
        }
    }
}
