/*
 * Adapter for the notification settings list. setData replaces the rows with the given view
 * models, each row shows its model's user display name, and a tap looks up the model at the tapped
 * position and passes it to the listener. The members list backs the count, the binding and the
 * clicks alike.
 */
package com.fenlazo.locator.presentation.settings.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.presentation.settings.notifications.viewholder.NotificationsMemberViewHolder;
import com.fenlazo.locator.presentation.settings.notifications.viewmodel.NotificationsMemberViewModel;
import com.fenlazo.ring.commons.entities.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per child, showing the child's name; a tap goes to the listener with that child. The
 * current user (the parent) has no row.
 */
public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationsMemberViewHolder> {

    private final Context context;
    private final NotificationsSettingsContract.OnMemberClickedListener listener;
    private final List<NotificationsMemberViewModel> members = new ArrayList<>();

    public NotificationSettingsAdapter(Context context, NotificationsSettingsContract.OnMemberClickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(User currentUser, List<NotificationsMemberViewModel> viewModels) {
        // Clearing first replaces the rows instead of appending to them. The models are copied
        // into this list, and then the whole list is redrawn.
        members.clear();
        members.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public NotificationsMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActionRow row = (ActionRow) LayoutInflater.from(context).inflate(R.layout.list_item_settings_default, parent, false);
        // The model is looked up when the row is tapped, so it follows the list as it is at that
        // moment.
        return new NotificationsMemberViewHolder(row, position -> listener.onMemberClicked(members.get(position)));
    }

    @Override
    public void onBindViewHolder(NotificationsMemberViewHolder holder, int position) {
        // Only the name is bound; the full model reaches the listener on a tap.
        holder.setName(members.get(position).getUser().getDisplayName());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
