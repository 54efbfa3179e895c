/*
 * Extends the contact adapter with two extra row kinds, each backed by its own view holder. A
 * typed-input row occupies position 0 whenever inputText is set, and in adding mode every row
 * instead reads "Block" or "Add" followed by the item's first number. getItemViewType and
 * getViewTypeCount report the three enum ordinals, so the list recycles each kind of row only with
 * views of the same kind.
 */
package com.fenlazo.finder.cni.controls.states;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.R;

public class SelectInputAdapter extends SelectContactAdapter {

    public static class AddNumberViewHolder extends NameNumberViewHolder {
        @Override
        public final int getViewType() {
            // The enum ordinal ties this holder to the type getItemViewType reports for
            // adding-mode rows.
            return InputItemType.ADD_NEW_NUMBER_ITEM.ordinal();
        }
    }

    public static class InputViewHolder extends NameNumberViewHolder {
        @Override
        public final int getViewType() {
            return InputItemType.INPUT_CONTACT_ITEM.ordinal();
        }
    }

    private String inputText;
    /**
     * Package-private flag set by callers; while true, it overrides every other row kind.
     */
    boolean addingNumber = false;
    private boolean blockMode;

    public enum InputItemType {
        CONTACT_LIST_ITEM,
        INPUT_CONTACT_ITEM,
        ADD_NEW_NUMBER_ITEM
    }

    public SelectInputAdapter(Context context, boolean blockMode) {
        // The contact rows report the CONTACT_LIST_ITEM ordinal, which keeps them distinct from
        // the two input row types.
        super(context, InputItemType.CONTACT_LIST_ITEM.ordinal());
        this.blockMode = blockMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // In adding mode every position renders as an action row, with the number line hidden.
        if (addingNumber) {
            AddNumberViewHolder holder = new AddNumberViewHolder();

            if (view == null) {
                view = inflater.inflate(R.layout.name_number_list_item, parent, false);
                holder = (AddNumberViewHolder) initViewHolder(view, holder, -1);
                view.setBackgroundResource(R.drawable.activity_log_list_item_selector);
                holder.numberView.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (AddNumberViewHolder) view.getTag();
            }
            String number = items.get(position).firstNumber();
            // The label depends on the mode, e.g. "Block 5551234" in block mode and "Add 5551234"
            // otherwise.
            String trigger = blockMode ? "Block " : "Add ";
            String message = trigger + number;
            holder.nameView.setText(message);
            holder.numberView.setText(number);
        } else if (inputText != null && position == 0) {
            InputViewHolder holder = new InputViewHolder();

            if (view == null) {
                view = inflater.inflate(R.layout.name_number_list_item, parent, false);
                holder = (InputViewHolder) initViewHolder(view, holder, -1);
                view.setBackgroundResource(R.drawable.activity_log_list_item_selector);
                holder.numberView.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (InputViewHolder) view.getTag();
            }
            holder.nameView.setText(inputText);
        } else {
            // The input row takes position 0, so contacts shift by one, e.g. position 3 shows
            // contact item 2 when inputText is set.
            view = super.getView(position - ((inputText != null) ? 1 : 0), view, parent);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        if (addingNumber) {
            return InputItemType.ADD_NEW_NUMBER_ITEM.ordinal();
        }
        if (inputText != null) {
            if (position == 0) {
                return InputItemType.INPUT_CONTACT_ITEM.ordinal();
            }
        }
        return InputItemType.CONTACT_LIST_ITEM.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Three types, one per InputItemType constant, matching the ordinals returned above.
        return InputItemType.values().length;
    }

}
