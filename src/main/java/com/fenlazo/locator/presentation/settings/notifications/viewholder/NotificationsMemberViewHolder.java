/*
 * Binds one notification-settings member row, an ActionRow, and reports its clicks to a listener
 * by adapter position. Clicks that arrive while the row has no valid position are logged and
 * dropped.
 */
package com.fenlazo.locator.presentation.settings.notifications.viewholder;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.ring.common.logging.Log;

public class NotificationsMemberViewHolder extends RecyclerView.ViewHolder {

    public ViewHolderClickListener clickListener;

    public NotificationsMemberViewHolder(ActionRow view, ViewHolderClickListener clickListener) {
        super(view);
        view.setOnClickListener(v -> {
            Log.debug("onClick " + getAdapterPosition());
            if (getAdapterPosition() == ListView.INVALID_POSITION) {
                Log.debug("Item might be removed, ignore");
                return;
            }
            this.clickListener.onItemClick(getAdapterPosition());
        });
        // The click lambda reads this field only when a click happens, so setting it after the
        // listener is registered still reaches the callback.
        this.clickListener = clickListener;
    }

    public void setName(String name) {
        ((ActionRow) itemView).setTitle(name);
    }

}
