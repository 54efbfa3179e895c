/*
 * Supplies a RecyclerView with one checkable row per day name, read from a string array resource,
 * and keeps the selection in two parallel lists of day names and positions. A row click goes
 * through the holder's click listener to the selection callback built in onCreateViewHolder. That
 * callback toggles the day through setItemSelected and returns the new state, so the holder can
 * update its check box. bindItem and getSelectedItems read the selection back from the name list,
 * so a recycled row shows the stored state rather than whatever its reused check box last showed.
 */
package com.fenlazo.finder.cni.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.dialog.MultiSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select adapter listing the days of the week.
 */
public class DayRecyclerAdapter extends MultiSelectRecyclerAdapter {

    /**
     * setItemSelected adds and removes names and positions together, so a selected day appears
     * once in each list.
     */
    private List<String> selectedDayNames = new ArrayList<>();
    private List<Integer> selectedPositions = new ArrayList<>();
    private String[] dayNames;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater
                .inflate(R.layout.single_item_custom_day_picker, viewGroup, false);

        // indent each row by 40dp
        int dp = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, view.getResources()
                        .getDisplayMetrics());

        // setPadding replaces all four sides, so any top, right or bottom padding from the layout
        // is cleared to zero.
        view.setPadding(dp, 0, 0, 0);

        // toggles the clicked day and reports whether it is now selected
        RecyclerDialogViewHolder.OnClickListener selectionListener = position -> {
            // The returned boolean is the day's new checked state, and the holder's click listener
            // passes it straight to setChecked.
            if (isDaySelected(position)) {
                setItemSelected(position, false);
                return false;
            }
            setItemSelected(position, true);
            return true;
        };

        ViewHolder vh = new ViewHolder(view, selectionListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RecyclerDialogViewHolder) viewHolder, position);
    }

    /**
     * Day names are loaded only here, and item count, ids and every lookup by position index into
     * this array, so a position outside it throws.
     */
    public DayRecyclerAdapter(Context context) {
        super();

        Resources res = context.getResources();
        dayNames = res.getStringArray(R.array.daysofweek_array);
    }

    @Override
    public int getItemCount() {
        return dayNames.length;
    }

    @Override
    public long getItemId(int position) {
        // The position can double as a stable id because dayNames is assigned only in the
        // constructor.
        return position;
    }

    public final boolean isDaySelected(int position) {
        // Requires the day in both lists; because setItemSelected changes them together, this
        // matches either list alone.
        return selectedDayNames.contains(dayNames[position])
                && selectedPositions.contains(position);
    }

    @Override
    public final void setItemSelected(int position, boolean isSelected) {
        // Checking isDaySelected first keeps a repeated select from adding duplicates; deselecting
        // a day that is not selected does nothing, since remove finds no match.
        if (isSelected && !isDaySelected(position)) {
            selectedDayNames.add(dayNames[position]);
            selectedPositions.add(position);
        } else if (!isSelected) {
            selectedDayNames.remove(dayNames[position]);
            // The cast makes this call List.remove(Object), which removes the value. Without it,
            // List.remove(int) would remove by index, and deselecting day 5 while only two days
            // are selected would throw.
            selectedPositions.remove((Integer) position);
        }
    }

    @Override
    public final SparseBooleanArray getSelectedItems() {
        SparseBooleanArray items = new SparseBooleanArray();
        for (int i = 0; i < dayNames.length; i++) {
            // Every day gets an entry, including unselected ones as false, so the array holds
            // getItemCount entries.
            items.put(i, selectedDayNames.contains(dayNames[i]));
        }
        return items;
    }

    @Override
    public final void bindItem(RecyclerDialogViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.dayText.setText(dayNames[position]);
        // The check box is set on every bind, so a recycled row never keeps the previous day's
        // state.
        holder.setChecked(selectedDayNames.contains(dayNames[position]));
    }

    /**
     * Row holding a day name and its check box.
     */
    public static final class ViewHolder extends RecyclerDialogViewHolder {

        public OnClickListener selectionListener;
        private CheckBox dayCheckBox;

        /**
         * Field initializers run before the constructor body, so this listener exists when the
         * constructor attaches it to the view. It reads selectionListener only at click time.
         */
        private View.OnClickListener clickListener = new DayViewHolderClickListener(this);
        private TextView dayText;

        public ViewHolder(View view, OnClickListener selectionListener) {
            super(view);
            dayText = (TextView) itemView.findViewById(R.id.textview_day);
            dayCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox_day);
            this.selectionListener = selectionListener;
            view.setOnClickListener(clickListener);
        }

        public final void setChecked(boolean checked) {
            // Keeps the check box's selected and checked states equal.
            dayCheckBox.setSelected(checked);
            dayCheckBox.setChecked(checked);
        }
    }
}
