/*
 * Single header row in the allowed-numbers list that offers to add all family numbers at once. It
 * reuses the name-and-number row layout, hides the icons and the number line, and shows a fixed
 * label. Taps go to the context's onAddAllClicked when the context implements the listener.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlazo.finder.cni.R;

public class AddAllItem implements AdapterItem {

    private final Context context;
    /**
     * Null when the context lacks OnItemClickListener, which leaves the row inert.
     */
    private final ViewHolder.OnItemClickListener listener;
    private final int viewType;

    public AddAllItem(Context context) {
        this.context = context;
        if (context instanceof ViewHolder.OnItemClickListener) {
            listener = (ViewHolder.OnItemClickListener) context;
        } else {
            listener = null;
        }
        // "add all" view type
        this.viewType = 0;
    }


    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_number_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder bindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder addAllHolder = (ViewHolder) holder;
        // Without a context both strings stay empty, so the row shows no label.
        String name = "";
        String addType = "";
        if (context != null) {
            name = context.getString(R.string.add_all_family_numbers);
            addType = context.getString(R.string.button_suffix_content_desc);
        }
        addAllHolder.name.setText(name);
        // The content description is the label plus the suffix, while the visible text is the
        // label alone.
        addAllHolder.name.setContentDescription(name + addType);
        // This row does not use the number view.
        addAllHolder.number.setVisibility(View.GONE);
        // Reassigned on each bind, because holders are recycled.
        addAllHolder.listener = listener;
        return addAllHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.left_image)
        ImageView leftImage;
        @BindView(R.id.right_image)
        ImageView rightImage;
        @BindView(R.id.outer_block_layout)
        View blockLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the lines below, which dereference the bound views.
            ButterKnife.bind(this, itemView);

            // Fixed styling is applied once per holder, not on each bind.
            blockLayout.setBackgroundResource(R.drawable.activity_log_list_item_selector);
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
        }

        public OnItemClickListener listener;

        @OnClick(R.id.outer_block_layout)
        public void onItemClick() {
            if (listener != null) {
                listener.onAddAllClicked();
            }
        }

        public interface OnItemClickListener {
            void onAddAllClicked();
        }

    }

}
