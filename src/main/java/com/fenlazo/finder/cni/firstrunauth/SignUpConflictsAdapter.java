/*
 * Turns an activation conflict description into one flat list for a ListView: intro paragraphs
 * first, then each section as a header row followed by its item rows, then one button row showing
 * the total price. The constructor works out where every section header lands and the total row
 * count. getItemType classifies any position from those numbers, and getView uses that type to
 * pick the layout and to map the position back to the paragraph, section or item it shows. Each
 * row type caches its child views in a holder on the view tag.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ActivationConflictDescription;
import com.fenlazo.finder.android.common.model.ActivationConflictSection;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.ViewHolder;

/**
 * The adapter responsible for displaying the list of sign-up activation
 * conflicts.
 */
public class SignUpConflictsAdapter extends BaseAdapter {

    private SparseIntArray sectionHeaderPositions;
    /**
     * Total rows: intro paragraphs, one header plus the items for each section, and one button
     * row; computed once in the constructor.
     */
    private int count;
    private LayoutInflater inflater;
    private View.OnClickListener buttonClickListener;
    private ActivationConflictDescription conflictDescription;

    private Resources resources;

    public SignUpConflictsAdapter(Context context,
            ActivationConflictDescription conflictDescription,
            View.OnClickListener buttonClickListener) {

        this.conflictDescription = conflictDescription;

        // a map of key = index of section, value = position of that section's
        // header in the list
        sectionHeaderPositions = new SparseIntArray();

        // calculate where each section header will sit in the list
        int position = conflictDescription.getIntroParagraphs().size();
        // Example: with 2 intro paragraphs and sections of 3 and 2 items, headers go at 2 and 6,
        // items at 3-5 and 7-8, and position ends at 9. Keys are appended in ascending order, the
        // cheap case for SparseIntArray.append.
        for (int sectionIndex = 0; sectionIndex < conflictDescription.getSections().size(); sectionIndex++) {
            ActivationConflictSection section = conflictDescription.getSections().get(sectionIndex);
            sectionHeaderPositions.append(sectionIndex, position);

            // an extra one for the section header
            position += section.getItemCount() + 1;
        }

        // In the example the button takes position 9, giving a count of 10; with no sections the
        // list is just the intro paragraphs and the button.
        this.count = position + 1; // add one for the button

        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Checks the intro range first, then the last row as the button, then the header positions;
     * any other row is an item. In the example, 6 is a header and 7 is an item.
     */
    private ListItemType getItemType(int position) {

        if (position < conflictDescription.getIntroParagraphs().size()) {
            return ListItemType.INTRO_PARAGRAPH;
        } else if (position == getCount() - 1) {
            return ListItemType.BUTTON;
        } else {
            // see if this is a section header position
            for (int index = 0; index < sectionHeaderPositions.size(); index++) {
                // Keys are the section indices 0 to n-1, so looking up by the loop index yields
                // the header positions in section order.
                int headerPos = sectionHeaderPositions.get(index);
                if (headerPos == position) {
                    return ListItemType.SECTION_HEADER;
                }

                // header positions ascend, so no later header can match
                if (headerPos > position) {
                    break;
                }
            }

            return ListItemType.SECTION_ITEM;
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only hands back a recycled view with the same view type, which lets getView
        // cast the tag to the matching holder without checking.
        return getItemType(position).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every ordinal that getItemViewType can return.
        return ListItemType.values().length;
    }

    @Override
    public View getView(int position, View baseView, ViewGroup parent) {

        ListItemType itemType = getItemType(position);
        View retView = baseView;

        switch (itemType) {
        case INTRO_PARAGRAPH:
            IntroParagraphViewHolder introParaVH;
            // A null baseView means there is nothing to recycle, so the row is inflated and its
            // child views are cached in a holder on the tag.
            if (baseView == null) {
                retView = inflater.inflate(R.layout.sign_up_conflict_intro_para, parent, false);

                introParaVH = new IntroParagraphViewHolder();
                introParaVH.paragraphText = (TextView) retView.findViewById(R.id.intro_paragraph);
                retView.setTag(introParaVH);
            } else {
                introParaVH = (IntroParagraphViewHolder) baseView.getTag();
            }

            // Intro paragraphs occupy positions 0 to size-1, so the position is also the paragraph
            // index.
            introParaVH.paragraphText.setText(conflictDescription.getIntroParagraphs().get(position));
            break;
        case SECTION_HEADER:
            SectionHeaderViewHolder sectionHeaderVH;
            if (baseView == null) {
                retView = inflater.inflate(R.layout.sign_up_conflict_section, parent, false);

                sectionHeaderVH = new SectionHeaderViewHolder();
                sectionHeaderVH.headerText = (TextView) retView.findViewById(R.id.section_header);
                retView.setTag(sectionHeaderVH);
            } else {
                sectionHeaderVH = (SectionHeaderViewHolder) baseView.getTag();
            }

            // The index whose stored header position equals this position is the section whose
            // header is shown.
            for (int sectionIndex = 0; sectionIndex < sectionHeaderPositions.size(); sectionIndex++) {
                if (sectionHeaderPositions.get(sectionIndex) == position) {
                    sectionHeaderVH.headerText.setText(conflictDescription.getSections().get(sectionIndex).getHeader());
                    break;
                }
            }

            break;
        case SECTION_ITEM:
            SectionItemViewHolder sectionItemVH;
            if (baseView == null) {
                retView = inflater.inflate(R.layout.sign_up_conflict_item, parent, false);

                sectionItemVH = new SectionItemViewHolder();
                sectionItemVH.itemText = (TextView) retView.findViewById(R.id.item_text);
                sectionItemVH.itemPrice = (TextView) retView.findViewById(R.id.item_price);
                retView.setTag(sectionItemVH);
            } else {
                sectionItemVH = (SectionItemViewHolder) baseView.getTag();
            }

            ActivationConflictSection featureSection = null;
            int itemOffset = 0;
            // Walks the sections in order until one whose last item position (header plus item
            // count) reaches this position, then takes the offset past its header. In the example,
            // position 7 fails section 0 (2+3=5), matches section 1 (6+2=8) and gives offset
            // 7-6-1=0.
            for (int sectionIndex = 0; sectionIndex < sectionHeaderPositions.size(); sectionIndex++) {
                int headerPos = sectionHeaderPositions.get(sectionIndex);

                featureSection = conflictDescription.getSections().get(sectionIndex);
                if (headerPos + featureSection.getItemCount() >= position) {
                    itemOffset = position - headerPos - 1;
                    break;
                }
            }

            if (featureSection != null) {
                sectionItemVH.itemText.setText(featureSection.getTextAt(itemOffset));
                sectionItemVH.itemPrice.setText(featureSection.getPriceAt(itemOffset));
            }
            break;
        case BUTTON:
            ButtonViewHolder buttonVH;
            if (baseView == null) {
                retView = inflater.inflate(R.layout.sign_up_conflict_button, parent, false);

                buttonVH = new ButtonViewHolder();
                buttonVH.totalChanges = (TextView) retView.findViewById(R.id.total_changes);
                buttonVH.confirmButton = (Button) retView.findViewById(R.id.confirm_button);
                retView.setTag(buttonVH);
            } else {
                buttonVH = (ButtonViewHolder) baseView.getTag();
            }

            String totalMessage = resources.getString(R.string.sign_up_conflict_total,
                    conflictDescription.getTotalPrice());
            buttonVH.totalChanges.setText(totalMessage);
            // Set on every bind, so a recycled button row always carries this adapter's listener.
            buttonVH.confirmButton.setOnClickListener(buttonClickListener);
            break;
        }

        return retView;
    }

    /**
     * Ordinals serve as view type ids, so reordering the constants changes the ids.
     */
    public enum ListItemType {
        INTRO_PARAGRAPH, SECTION_HEADER, SECTION_ITEM, BUTTON
    }

    public static final class IntroParagraphViewHolder implements ViewHolder {
        TextView paragraphText;

        @Override
        public final int getViewType() {
            return ListItemType.INTRO_PARAGRAPH.ordinal();
        }
    }

    public static final class SectionHeaderViewHolder implements ViewHolder {
        TextView headerText;

        @Override
        public final int getViewType() {
            return ListItemType.SECTION_HEADER.ordinal();
        }
    }

    /**
     * Holds the text and price views of one item row, filled from the section's text and price at
     * the computed offset.
     */
    public static final class SectionItemViewHolder implements ViewHolder {
        TextView itemText;
        TextView itemPrice;

        @Override
        public final int getViewType() {
            return ListItemType.SECTION_ITEM.ordinal();
        }
    }

    public static final class ButtonViewHolder implements ViewHolder {
        TextView totalChanges;
        Button confirmButton;

        @Override
        public final int getViewType() {
            return ListItemType.BUTTON.ordinal();
        }
    }
}
