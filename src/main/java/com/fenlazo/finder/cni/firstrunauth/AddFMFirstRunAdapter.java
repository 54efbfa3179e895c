/*
 * Backs a first-run list where the user reviews parents and picks which synthetic child lines to
 * add. Rows 0 to 4 are fixed (a description, a parents divider, the primary and additional parent
 * rows, a children divider), and each later row shows one profile from childProfiles, which the
 * constructor fills once and sorts. Selection lives in selectedAssetIds. The row checkbox, saving
 * a name in showEditNameDialog and setAdditionalParent change it, and getSelectedChildren reads it
 * back. setAdditionalParent also sets additionalParentIndex, which getCount and getView use to
 * hide that profile from the child rows.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.comparators.ChildNumberComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CheckableImageView;
import com.fenlazo.finder.cni.ui.CheckableRelativeLayout;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AddFMFirstRunAdapter extends BaseAdapter {
    /**
     * The profile chosen as additional parent, shown on row 3; null means none.
     */
    protected ChildProfile additionalParent;
    /**
     * Index in childProfiles of additionalParent when that profile is also one of the listed
     * children, else null; while it is set, one child row is hidden.
     */
    protected Integer additionalParentIndex;
    protected Context context;
    protected View.OnClickListener editNameListener;
    /**
     * Adds or removes the tapped child's asset id in selectedAssetIds according to the checkbox's
     * checked state at the moment of the click; the tag holds the childProfiles index set in
     * getView, not the list position.
     */
    protected View.OnClickListener checkboxListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            boolean isChecked = ((CheckableImageView) v).isChecked();
            Integer position = (Integer) v.getTag();
            ChildProfile profile = AddFMFirstRunAdapter.this.childProfiles.get(position.intValue());
            if (isChecked) {
                AddFMFirstRunAdapter.this.selectedAssetIds.remove(Long.valueOf(profile.getAssetId()));
            } else {
                AddFMFirstRunAdapter.this.selectedAssetIds.add(Long.valueOf(profile.getAssetId()));
            }
            // Rebinds every row so the checked state is redrawn from selectedAssetIds rather than
            // kept in the view.
            AddFMFirstRunAdapter.this.notifyDataSetChanged();
        }
    };
    protected LayoutInflater inflater;
    /**
     * Upper bound on name length handed to the edit dialog, read from configuration once when the
     * class loads.
     */
    private static final int maxNameLength = Conf.getInt("MAX_NAME_LENGTH");
    protected List<ChildProfile> childProfiles = new ArrayList();
    /**
     * Asset ids of the children chosen for adding, in the order they were chosen;
     * getSelectedChildren reports them in childProfiles order instead.
     */
    protected List<Long> selectedAssetIds = new ArrayList();
    protected Long pendingId = null;

    /**
     * getView switches on the literal ordinals 0 to 3 returned by getItemViewType, so the order of
     * these constants must stay in step with those cases.
     */
    private enum LIST_ITEM_TYPE {
        SECTION_DIVIDER,
        PARENT,
        DESCRIPTION,
        CHILD
    }

    /**
     * Caches a child row's views in the row's tag so a recycled row skips findViewById.
     */
    private class ChildViewHolder {
        CheckableRelativeLayout checkableLayout;
        CheckableImageView checkBox;
        LinearLayout editNameLayout;
        TextView nameText;
        View topDivider;

        private ChildViewHolder() {
        }
    }

    private class DescriptionViewHolder {
        TextView descText;

        private DescriptionViewHolder() {
        }
    }

    private class DividerViewHolder {
        TextView titleText;

        private DividerViewHolder() {
        }
    }

    private class ParentViewHolder {
        TextView keyText;
        View separator;
        TextView valueText;

        private ParentViewHolder() {
        }
    }

    public AddFMFirstRunAdapter(Context c) {
        this.additionalParentIndex = null;
        this.additionalParent = null;
        this.context = c;
        // Reads the childProfiles index from the tag set in getView and opens the rename dialog
        // for that profile.
        this.editNameListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                ChildProfile child = AddFMFirstRunAdapter.this.childProfiles.get(position.intValue());
                showEditNameDialog(child);
            }
        };
        // Keeps only synthetic profiles whose line may be a child; the map's iteration order does
        // not matter because the list is sorted right after.
        Map<Long, ChildProfile> lineIdToChildProfileMap = ChildStateController.getChildProfiles();
        for (Long lineId : lineIdToChildProfileMap.keySet()) {
            ChildProfile childProfile = lineIdToChildProfileMap.get(lineId);
            if (childProfile.isSynthetic() && childProfile.getPossibleTypesForLine().contains(PotentialChildInfo.Type.CHILD)) {
                this.childProfiles.add(childProfile);
            }
        }
        Collections.sort(this.childProfiles, new ChildNumberComparator());
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // Five fixed rows precede the children; a child chosen as additional parent is hidden
        int offset = 0;
        if (this.additionalParentIndex != null) {
            offset = 1;
        }
        // For example, 4 children with one of them as additional parent give 4 + 5 - 1 = 8 rows,
        // and positions 5 to 7 show the three visible children.
        return (this.childProfiles.size() + 5) - offset;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Returns the row's view type as an Integer rather than a data object, so a caller cannot
        // get the profile from here.
        return Integer.valueOf(getItemViewType(position));
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public boolean isEnabled(int position) {
        boolean enabled;
        // Only the additional parent row (3) and the child rows respond to taps; the description,
        // both dividers and the primary parent row are disabled.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 4:
                enabled = false;
                break;
            default:
                enabled = true;
                break;
        }
        return enabled;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        DividerViewHolder dividerViewHolder = null;
        ParentViewHolder parentViewHolder = null;
        DescriptionViewHolder descriptionViewHolder = null;
        ChildViewHolder childViewHolder = null;
        View view = null;
        // Each case reuses convertView as its own holder type; this holds because getViewTypeCount
        // and getItemViewType let the list recycle a row only into a position of the same type.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.add_fm_first_run_divider, parent, false);
                    dividerViewHolder = new DividerViewHolder();
                    dividerViewHolder.titleText = (TextView) view.findViewById(R.id.divider_title);
                    view.setTag(dividerViewHolder);
                } else {
                    view = convertView;
                    dividerViewHolder = (DividerViewHolder) view.getTag();
                }
                // Position 1 heads the parents section; the only other divider, position 4, heads
                // the children.
                if (position == 1) {
                    dividerViewHolder.titleText.setText(this.context.getString(R.string.add_fm_parent_title));
                    break;
                } else {
                    dividerViewHolder.titleText.setText(this.context.getString(R.string.add_fm_child_title));
                    break;
                }
            case 1:
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.add_fm_first_run_parent, parent, false);
                    parentViewHolder = new ParentViewHolder();
                    parentViewHolder.keyText = (TextView) view.findViewById(R.id.key_text);
                    parentViewHolder.valueText = (TextView) view.findViewById(R.id.value_text);
                    parentViewHolder.separator = view.findViewById(R.id.listview_separator);
                    view.setTag(parentViewHolder);
                } else {
                    view = convertView;
                    parentViewHolder = (ParentViewHolder) view.getTag();
                }
                // Position 2 shows the primary parent's number from the data store. Position 3
                // shows the additional parent or a placeholder string and hides its separator,
                // being the row just before the children divider.
                if (position == 2) {
                    parentViewHolder.keyText.setText(this.context.getString(R.string.add_fm_primary_parent));
                    String primaryNumber = CNIApplication.getDataStore().getPhoneNumber();
                    parentViewHolder.valueText.setText(FormatUtil.formatPhoneNumber(primaryNumber));
                    parentViewHolder.separator.setVisibility(View.VISIBLE);
                    break;
                } else {
                    parentViewHolder.keyText.setText(this.context.getString(R.string.add_fm_additional_parent));
                    String name = this.additionalParent == null ? this.context.getString(R.string.add_fm_additional_parent_none) : this.additionalParent.getFormattedPhoneNumber();
                    parentViewHolder.valueText.setText(name);
                    parentViewHolder.separator.setVisibility(View.GONE);
                    break;
                }
            case 2:
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.add_fm_first_run_desc, parent, false);
                    descriptionViewHolder = new DescriptionViewHolder();
                    descriptionViewHolder.descText = (TextView) view.findViewById(R.id.desc);
                    view.setTag(descriptionViewHolder);
                } else {
                    view = convertView;
                    descriptionViewHolder = (DescriptionViewHolder) view.getTag();
                }
                descriptionViewHolder.descText.setText(this.context.getString(R.string.add_fm_parent_info));
                break;
            case 3:
                if (convertView == null) {
                    view = this.inflater.inflate(R.layout.add_fm_first_run_child, parent, false);
                    childViewHolder = new ChildViewHolder();
                    childViewHolder.checkableLayout = (CheckableRelativeLayout) view.findViewById(R.id.child_top_layout);
                    childViewHolder.editNameLayout = (LinearLayout) view.findViewById(R.id.edit_name_layout);
                    childViewHolder.editNameLayout.setOnClickListener(this.editNameListener);
                    childViewHolder.nameText = (TextView) view.findViewById(R.id.name);
                    childViewHolder.checkBox = (CheckableImageView) view.findViewById(R.id.checkbox);
                    childViewHolder.checkBox.setOnClickListener(this.checkboxListener);
                    childViewHolder.topDivider = view.findViewById(R.id.top_divider);
                    view.setTag(childViewHolder);
                } else {
                    view = convertView;
                    childViewHolder = (ChildViewHolder) view.getTag();
                }
                // Skip over the child that is currently the additional parent
                int childProfileIndex = position - 5;
                // With additionalParentIndex 1, position 5 maps to index 0, while position 6 maps
                // to 1 and is bumped to 2.
                if (this.additionalParentIndex != null && childProfileIndex >= this.additionalParentIndex.intValue()) {
                    childProfileIndex++;
                }
                ChildProfile childProfile = this.childProfiles.get(childProfileIndex);
                childViewHolder.nameText.setText(childProfile.getDisplayName());
                // The checked state comes from selectedAssetIds each time the row is bound, so a
                // recycled view does not carry another row's check.
                childViewHolder.checkableLayout.setChecked(this.selectedAssetIds.contains(childProfile.getAssetId()));
                // Both tags hold the childProfiles index, already shifted past the hidden profile,
                // so the listeners need no position arithmetic.
                childViewHolder.editNameLayout.setTag(Integer.valueOf(childProfileIndex));
                childViewHolder.checkBox.setTag(Integer.valueOf(childProfileIndex));
                break;
        }
        return view;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return LIST_ITEM_TYPE.DESCRIPTION.ordinal();
            case 1:
            case 4:
                return LIST_ITEM_TYPE.SECTION_DIVIDER.ordinal();
            case 2:
            case 3:
                return LIST_ITEM_TYPE.PARENT.ordinal();
            default:
                return LIST_ITEM_TYPE.CHILD.ordinal();
        }
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getViewTypeCount() {
        // Four view types, one per LIST_ITEM_TYPE constant, so the list keeps a separate recycle
        // pool for each.
        return LIST_ITEM_TYPE.values().length;
    }

    /**
     * Passing null when there is no additional parent changes nothing. Otherwise the profile is
     * stored. If it is also a listed child, its index is recorded and its id is dropped from the
     * selection, so getSelectedChildren cannot return the hidden row. Any other profile, or null,
     * clears the index so every child row shows. The list is not refreshed here.
     */
    public final void setAdditionalParent(ChildProfile child) {
        if (this.additionalParent != null || child != null) {
            this.additionalParent = child;
            if (child != null && child.getPossibleTypesForLine().contains(PotentialChildInfo.Type.CHILD)) {
                for (int i = 0; i < this.childProfiles.size(); i++) {
                    if (this.childProfiles.get(i).getAssetId() == child.getAssetId()) {
                        this.additionalParentIndex = Integer.valueOf(i);
                        this.selectedAssetIds.remove(Long.valueOf(this.additionalParent.getAssetId()));
                        return;
                    }
                }
            }
            this.additionalParentIndex = null;
        }
    }

    public final ChildProfile getAdditionalParent() {
        return this.additionalParent;
    }

    /**
     * Walks childProfiles rather than selectedAssetIds, so the result is in ChildNumberComparator
     * order and holds each profile at most once.
     */
    public final List<ChildProfile> getSelectedChildren() {
        List<ChildProfile> selectedChildren = new ArrayList<>();
        for (int i = 0; i < this.childProfiles.size(); i++) {
            ChildProfile profile = this.childProfiles.get(i);
            if (this.selectedAssetIds.contains(Long.valueOf(profile.getAssetId()))) {
                selectedChildren.add(profile);
            }
        }
        return selectedChildren;
    }

    /**
     * Opens a name editor prefilled with the current name, limited to maxNameLength and
     * capitalising words, and titled with the profile's phone number. Both buttons share one
     * listener.
     */
    public final void showEditNameDialog(final ChildProfile profile) {
        CustomDialogInterface.OnClickListener fmButtonListener = new CustomDialogInterface.OnClickListener() {
            @Override // com.fenlazo.finder.cni.ui.CustomDialogInterface.OnClickListener
            public final boolean onClick(CustomDialogInterface dialog, int which) {
                // Only the positive button saves; any other button just returns true.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String newName = dialog.getDialogInfo().text.trim();
                    if (profile == null) {
                        Toaster.showFor(AddFMFirstRunAdapter.this.context, "Failed to add. Please try again", Toast.LENGTH_SHORT);
                        return true;
                    }
                    long id = profile.getAssetId();
                    // A non-empty name must not match another profile's display name (the
                    // profile's own id is excluded); on a match the error is shown and false is
                    // returned, the only path that returns false.
                    if (newName.length() > 0 && !ChildStateController.isDisplayNameUnique(newName, id)) {
                        dialog.showError(AddFMFirstRunAdapter.this.context.getString(R.string.duplicate_name));
                        return false;
                    }
                    // An empty entry is stored as null, clearing the custom name, and skips the
                    // uniqueness check.
                    if (newName.length() == 0) {
                        newName = null;
                    }
                    profile.setName(newName);
                    // Naming a child also selects it; the contains check keeps the id from being
                    // added twice.
                    if (!AddFMFirstRunAdapter.this.selectedAssetIds.contains(Long.valueOf(profile.getAssetId()))) {
                        AddFMFirstRunAdapter.this.selectedAssetIds.add(Long.valueOf(profile.getAssetId()));
                    }
                    AddFMFirstRunAdapter.this.notifyDataSetChanged();
                }
                return true;
            }
        };
        new CustomAlertDialog.Builder(this.context, CustomAlertDialog.DIALOG_TYPE.EDIT_TEXT).setTitle(this.context.getString(R.string.name_family_member_title, profile.getFormattedPhoneNumber())).setEditText(profile.getName(), maxNameLength, InputType.TYPE_TEXT_FLAG_CAP_WORDS).setPositiveButton(R.string.literal_save, fmButtonListener).setNegativeButton(R.string.literal_cancel, fmButtonListener).show();
    }
}
