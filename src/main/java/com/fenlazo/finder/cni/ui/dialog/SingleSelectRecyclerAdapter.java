/*
 * Adapter for a single-choice dialog list of SimpleItem rows shown with radio buttons. One item is
 * chosen through setSelectedPosition, and each bind checks a row when its item equals the chosen
 * item. Listeners from setListeners are copied into each holder at creation, so they reach only
 * holders created afterwards.
 */
package com.fenlazo.finder.cni.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.util.viewholder.RadioButtonViewHolder;

import java.util.List;

public class SingleSelectRecyclerAdapter extends  RecyclerView.Adapter {

    public class ViewHolder extends RadioButtonViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onCheckedChanged() {
            if(button.isSelected()) {
                // Builds the spoken description from the row text and the button's selected state.
                itemView.setContentDescription(text.getText() + " is checked, checkbox");
            } else {
                itemView.setContentDescription(text.getText() + " is not checked, checkbox");
            }
        }
    }

    protected List<SimpleItem> items;
    protected SimpleItem selectedItem;
    protected int selectedPosition;

    protected RecyclerDialogViewHolder.OnClickListener itemClickListener;
    protected View.OnClickListener clickListener;

    public SingleSelectRecyclerAdapter(List<SimpleItem> items) {
        this.items = items;
    }

    public final  void setListeners(RecyclerDialogViewHolder.OnClickListener itemClickListener,
                               View.OnClickListener clickListener) {
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_single_select_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemClickListener = itemClickListener;
        viewHolder.buttonClickListener = clickListener;
        view.setOnClickListener(viewHolder.layoutClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder)holder;

        CharSequence itemText = getItem(position).text;

        viewHolder.text.setText(itemText);

        viewHolder.onCheckedChanged();

        // Matching uses SimpleItem.equals against the stored item, not selectedPosition.
        viewHolder.setChecked(getItem(position).equals(selectedItem));
    }

    public final SimpleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify the adapter, so visible rows keep their check mark until rebound; an
     * out-of-range position throws from List.get.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        selectedItem = items.get(position);
    }

    /**
     * Returns the first index whose text equals the string, or -1; with texts A and B, B gives 1.
     * String.equals matches only String texts, so a styled text with the same characters is not
     * found, and a null argument throws NullPointerException.
     */
    public final int findPosition(String item) {
        for (int i = 0; i < items.size(); i++) {
            if (item.equals(items.get(i).text)) {
                return i;
            }
        }
        return -1;
    }
}
