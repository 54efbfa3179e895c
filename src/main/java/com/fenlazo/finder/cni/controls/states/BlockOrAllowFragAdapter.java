/*
 * List adapter that shows each ChildContact's name and numbers with a delete icon on the right.
 * Tapping the icon passes the id of that row's contact, held as the icon's tag, to the
 * NumberListener if one is set. Rows are recycled through a view holder stored in the row view's
 * tag. The icon tag is refreshed on every bind so that a reused row reports the contact it now
 * shows.
 */
package com.fenlazo.finder.cni.controls.states;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.util.NameNumberAdapter;

import java.util.List;

public class BlockOrAllowFragAdapter extends NameNumberAdapter<ChildContact> {
    private String itemDescription;
    /**
     * Package-private and may stay null; while it is null, icon taps do nothing.
     */
    NumberListener listener;

    public BlockOrAllowFragAdapter(Context context, List<ChildContact> items) {
        super(context, items, true);
        inflater = LayoutInflater.from(context);
        itemDescription = context.getResources().getString(R.string.x_list_item_content_desc);
    }
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Id that getView stored as the tag; a null tag is ignored along with a missing
            // listener.
            Long numberId = (Long) view.getTag();
            if (listener != null && numberId != null) {
                listener.onNumberSelected(numberId.longValue());
            }
        }
    };
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NameNumberViewHolder myViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.name_number_list_item, viewGroup, false);
            myViewHolder = initViewHolder(view, null, R.drawable.edittext_delete);
            myViewHolder.rightImage.setOnClickListener(deleteClickListener);
            myViewHolder.rightImage.setTag(items.get(i).getId());
            // Uses the right padding on all four sides, so the icon's inset becomes even.
            myViewHolder.rightImage.setPadding(myViewHolder.rightImage.getPaddingRight(), myViewHolder.rightImage.getPaddingRight(),
                    myViewHolder.rightImage.getPaddingRight(), myViewHolder.rightImage.getPaddingRight());
            myViewHolder.rightImage.setContentDescription(itemDescription);

            view.setTag(myViewHolder);
        } else {
            myViewHolder = (NameNumberViewHolder) view.getTag();
            // A reused row only needs its id tag updated; the click listener, padding and
            // description were already set when the row was first inflated.
            myViewHolder.rightImage.setTag(items.get(i).getId());
        }

        ChildContact contact = items.get(i);
        String caption = contact.getName();
        String subCaption = contact.numbersAsString();
        // The number line is passed as null when the numbers string is the same text as the name,
        // so such a contact shows only one line.
        bindNameAndNumberWithSuffix(i, view, caption,
                caption.equals(subCaption) ? null : subCaption, context.getString(R.string.button_suffix_content_desc));
        return view;
    }

    /**
     * Receives the id of the contact whose delete icon was tapped.
     */
    public interface NumberListener {
        public void onNumberSelected(long numberId);
    }
}
