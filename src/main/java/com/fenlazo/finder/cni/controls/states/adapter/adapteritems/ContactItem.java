/*
 * One contact row, holding a name and a number, used by both lists. setContact stores the values,
 * and bindViewHolder writes them into a recycled holder. The number line is shown only when it
 * differs from the displayed name, and the accessibility suffix goes on the number when it is
 * shown, otherwise on the name. Taps send the texts currently in the holder to the context when
 * the context implements OnItemClickListener.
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

public class ContactItem implements AdapterItem {

    private final Context context;
    private final ViewHolder.OnItemClickListener listener;
    private final int viewType;

    /**
     * Both are null until setContact is called; binding then blanks the row.
     */
    private String name;
    private String number;

    public ContactItem(Context context) {
        this.context = context;
        if (context instanceof ViewHolder.OnItemClickListener) {
            listener = (ViewHolder.OnItemClickListener) context;
        } else {
            listener = null;
        }
        // contact view type
        this.viewType = 1;
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_block_allow_contact, parent, false);
        return new ViewHolder(view);
    }

    public final void setContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder bindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder contactHolder = (ViewHolder) holder;
        String description = "";

        // A row with only one of the two values still renders, and a missing name falls back to
        // the number.
        if (name != null || number != null) {
            if (name == null) {
                // This writes the field, so the fallback persists for later binds of this item.
                name = number;
            }

            if (context != null) {
                description = context.getString(R.string.button_suffix_content_desc);
            }

            contactHolder.name.setText(name);
            contactHolder.name.setContentDescription(name);

            // Example: name "Ann" and number "555" show both lines and put the suffix on the
            // number. With no name, name becomes "555", equal to number, so the else branch hides
            // the number line.
            if (contactHolder.number != null && number != null && !name.equals(number)) {
                contactHolder.number.setText(number);
                contactHolder.number.setContentDescription(number + description);
                if (contactHolder.number.getVisibility() != View.VISIBLE) {
                    contactHolder.number.setVisibility(View.VISIBLE);
                }
            } else if (contactHolder.number != null) {
                // The hidden number view still gets text, either the number or the name when
                // number is null, so onItemClick reads a non-empty number.
                contactHolder.number.setText(number == null ? name : number);
                contactHolder.number.setVisibility(View.GONE);
                contactHolder.name.setContentDescription(name + description);
                contactHolder.number.setContentDescription(null);
            } else  {
                contactHolder.name.setContentDescription(name + description);
            }
        } else {

            // Visibility is left as it was.
            contactHolder.name.setText("");
            // Descriptions are cleared so a recycled holder does not announce the previous
            // contact.
            contactHolder.name.setContentDescription(null);
            if (contactHolder.number != null) {
                contactHolder.number.setText("");
                contactHolder.number.setContentDescription(null);
            }
        }
        // Reassigned on every bind, because the holder may have served another item before.
        contactHolder.listener = listener;
        return contactHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.outer_block_layout)
        View blockLayout;
        @BindView(R.id.left_image)
        ImageView leftImage;
        @BindView(R.id.right_image)
        ImageView rightImage;

        public ViewHolder(View itemView) {
            super(itemView);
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
                // Sends the texts shown in the holder, not the item's fields. A number-only row
                // therefore reports the number as both values.
                listener.onItemClicked(name.getText().toString(), number.getText().toString());
            }
        }

        public interface OnItemClickListener {
            void onItemClicked(String name, String number);
        }

    }

}
