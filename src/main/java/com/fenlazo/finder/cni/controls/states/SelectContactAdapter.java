/*
 * Adapter that shows ChildContact items as name-and-number rows, built on NameNumberAdapter's view
 * holders. Rows are recycled only when their tag is a ContactViewHolder, and the number line is
 * dropped when it would repeat the name.
 */
package com.fenlazo.finder.cni.controls.states;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.util.NameNumberAdapter;

public class SelectContactAdapter extends NameNumberAdapter<ChildContact> {

    public static class ContactViewHolder extends NameNumberViewHolder {
        /** Allows the Input overrides to prepend view types to this adapter */
        public static int viewType;

        @Override
        public final int getViewType() {
            return viewType;
        }
    }

    public SelectContactAdapter(Context context, int viewType) {
        super(context, null, false);
        // viewType is static, so the most recently constructed adapter sets the view type that all
        // ContactViewHolders report.
        ContactViewHolder.viewType = viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        boolean createView = view == null;
        // A recycled view tagged with another holder type is inflated afresh instead of being
        // reused as a contact row.
        createView = createView || !(view.getTag() instanceof ContactViewHolder);

        if (createView) {
            ContactViewHolder holder = new ContactViewHolder();
            view = inflater.inflate(R.layout.name_number_list_item, parent, false);
            holder = (ContactViewHolder) initViewHolder(view, holder, -1);
            view.setBackgroundResource(R.drawable.activity_log_list_item_selector);
            view.setTag(holder);
        } else {
            view.getTag();
        }

        ChildContact contact = items.get(position);
        String nameText = contact.getName();
        String numberText = contact.numbersAsString();
        // When the name is just the number text, passing null for the number avoids showing it
        // twice.
        if (nameText.equals(numberText)) {
            numberText = null;
        }
        return bindNameAndNumber(position, view, nameText, numberText);
    }

}
