/*
 * Adapts a list of ResultCode values for list and auto-complete views, showing each code's name
 * and its error code prefixed with "E". allCodes keeps the full set. filteredCodes is what
 * getCount, getItem and getView read, so the superclass, which gets only a layout and no items,
 * never stores data here. The filter from getFilter builds a new filteredCodes from allCodes by
 * case-insensitive substring matching on the name or the error code, then notifies observers.
 */
package com.fenlazo.finder.cni.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class SignInExceptionsAutoCompleteAdapter extends ArrayAdapter {

    Context context;
    List<ResultCode> allCodes;
    List<ResultCode> filteredCodes;
    /**
     * Holds the most recent filter text, assigned inside performFiltering.
     */
    CharSequence constraint;

    public SignInExceptionsAutoCompleteAdapter(Context context, List<ResultCode> allCodes) {
        super(context, R.layout.sign_in_exception_list_item);
        this.context = context;
        this.allCodes = allCodes;
        // Starts as a separate copy of allCodes, so every code is shown until the first filter
        // result arrives.
        filteredCodes = new ArrayList<ResultCode>(allCodes);
    }

    @Override
    public Object getItem(int position) {
        return filteredCodes.get(position);
    }

    @Override
    public int getCount() {
        return filteredCodes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is given; the ViewHolder stored as the row's tag
        // saves the findViewById lookups when a row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_in_exception_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.exception_name);
            holder.errorIdView = (TextView) convertView.findViewById(R.id.error_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(filteredCodes.get(position).toString());
        // For example, an error code of 42 is shown as "E42".
        holder.errorIdView.setText("E" + filteredCodes.get(position).getErrorCode());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Only reads allCodes and returns a new list; filteredCodes itself is replaced in
            // publishResults.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                SignInExceptionsAutoCompleteAdapter.this.constraint = constraint;
                FilterResults results = new FilterResults();
                // A null constraint leaves results.values null and count 0, so publishResults
                // keeps the current filteredCodes but invalidates the data set.
                if (constraint != null) {
                    List<ResultCode> filterList = new ArrayList<ResultCode>();
                    for (ResultCode code : allCodes) {
                        String lowerCaseName = constraint.toString().toLowerCase();
                        // For example, "12" matches a code whose name contains "12" or whose error
                        // code is 1203; the else-if keeps a code that matches both from being
                        // added twice.
                        if (code.toString().toLowerCase().contains(lowerCaseName)) { // Filter on name
                            filterList.add(code);
                        } else if (String.valueOf(code.getErrorCode()).toLowerCase().contains(lowerCaseName)) { // Filter on error id
                            filterList.add(code);
                        }
                    }
                    results.values = filterList;
                    results.count = filterList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced only when a result list came back, which includes an empty
                // one.
                if (results != null && results.values != null) {
                    filteredCodes = (List<ResultCode>) results.values;
                }
                // An empty match list gives count 0, so the views are invalidated even though
                // filteredCodes is now that empty list.
                if (results != null && results.count > 0) {
                    SignInExceptionsAutoCompleteAdapter.this.notifyDataSetChanged();
                } else {
                    SignInExceptionsAutoCompleteAdapter.this.notifyDataSetInvalidated();
                }
            }
        };
    }

    private class ViewHolder {
        public TextView nameView;
        public TextView errorIdView;
    }
}
