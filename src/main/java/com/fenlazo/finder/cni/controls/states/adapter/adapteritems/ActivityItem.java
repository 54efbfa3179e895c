/*
 * Adapter row for one activity event in the blocked list. Binding hands the shared event layout to
 * ActivityEventModel.bindHolder, then gives the holder the click listener taken from the context.
 * A tap on the row then reports the name and number the holder shows.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.ActivityEventModel;

public class ActivityItem extends ActivityEventModel implements AdapterItem {

    /**
     * Null when the context does not implement OnItemClickListener. The holder then ignores
     * clicks.
     */
    private final ViewHolder.OnItemClickListener listener;
    private final int viewType;
    private ActivityEventData event;

    public ActivityItem(Context context, ActivityEventData event) {
        super(context);
        if (context instanceof ViewHolder.OnItemClickListener) {
            listener = (ViewHolder.OnItemClickListener) context;
        } else {
            listener = null;
        }
        this.event = event;
        // activity event view type
        this.viewType = 2;
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder bindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder activityHolder = (ViewHolder) holder;
        // With no context the suffix is empty. The suffix is passed to bindHolder along with the
        // event.
        String addType = context != null ? context.getString(R.string.button_suffix_content_desc) : "";
        // Cast back to ViewHolder, so bindHolder must return an ActivityItem.ViewHolder or this
        // throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) super.bindHolder(event, activityHolder, addType);
        // Set on every bind, because RecyclerView reuses holders across items.
        viewHolder.listener = listener;
        return viewHolder;
    }

    public static class ViewHolder extends ActivityModelViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding makes taps on block_layout call onItemClick.
            ButterKnife.bind(this, itemView);
        }

        public OnItemClickListener listener;

        @OnClick(R.id.block_layout)
        public void onItemClick() {
            if (listener != null) {
                // nameView and number come from ActivityModelViewHolder, as filled in by
                // bindHolder.
                listener.onItemClicked(nameView.getText().toString(), number);
            }
        }

        public interface OnItemClickListener {
            void onItemClicked(String name, String number);
        }

    }
}
