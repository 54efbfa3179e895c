/*
 * Backs a RecyclerView of child profiles that the user checks and names. Each profile is wrapped
 * with a selected flag. Tapping a checked row or its checkbox flips the flag directly. Tapping an
 * unchecked row, or the name, opens a rename dialog. Saving a name that no other profile uses
 * checks the row. Every change refreshes that row and reports the new checked count to the
 * OnDataUpdateListener.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.comparators.ChildNumberComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.util.viewholder.FamilyMemberViewHolder;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyMemberAdapter extends RecyclerView.Adapter
    implements FamilyMemberViewHolder.FamilyMemberClickHandler {
  /**
   * Positions here match adapter positions, and getWrapper indexes this list directly.
   */
  public List<CheckableItemWrapper<ChildProfile>> items;
  public Context context;
  /**
   * Holds the rename dialog most recently shown.
   */
  public CustomAlertDialog dialog;
  public ChildNumberComparator comparator = new ChildNumberComparator();
  public Map<String, String> nameMap = new HashMap<>();
  OnDataUpdateListener listener;

  /**
   * Read once when the class loads and used as the length cap of the rename field.
   */
  private static final int maxNameLength = Conf.getInt("MAX_NAME_LENGTH");

  public interface OnDataUpdateListener {
    void onDataChanged(int checkedCount);
  }

  public FamilyMemberAdapter(Context context, List<ChildProfile> childProfiles,
      OnDataUpdateListener listener) {
    this.context = context;
    // A null list becomes an empty list, so getItemCount and getCheckedProfiles need no null
    // checks.
    if (childProfiles != null) {
      this.items = CheckableItemWrapper.wrapAll(childProfiles);
    }
    else {
      this.items = new ArrayList<>();
    }
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.list_item_family_member, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder vh = (ViewHolder) holder;
    final CheckableItemWrapper<ChildProfile> wrapper = getWrapper(position);

    vh.setClickHandler(this);
    vh.setName(wrapper.item.getDisplayName());
    vh.setProfilePicture(wrapper.item.getChildImage());
    boolean selected = wrapper.selected;
    // The selected state must be set before refresh, which reads it to build the accessibility
    // descriptions.
    vh.checkbox.setSelected(selected);
    vh.refresh();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class ViewHolder extends FamilyMemberViewHolder {
    public ViewHolder(View v) {
      super(v);
    }

    @Override
    public final void refresh() {
      // Screen readers hear the name and the checked state, for example "Sam is checked,
      // checkbox".
      if (checkbox.isSelected()) {
        itemView.setContentDescription(
          getNameText() + " is checked, checkbox");
        checkbox.setContentDescription("Checked, checkbox");
      }
      else {
        itemView.setContentDescription(
          getNameText() + " is not checked, checkbox");
        checkbox.setContentDescription("Not checked, checkbox");
      }
    }
  }

  @Override
  public final void onItemClick(int position) {
    CheckableItemWrapper<ChildProfile> wrapper = getWrapper(position);
    // A row is checked this way only by saving a valid name. Unchecking needs no dialog.
    if (wrapper.selected) {
      wrapper.selected = false;
      notifyItemChanged(position);
      listener.onDataChanged(getCheckedCount());
    }
    else {
      showRenameDialog(wrapper.item.getAssetId(), position);
    }
  }

  @Override
  public final void onNameClick(int position) {
    showRenameDialog(getWrapper(position).item.getAssetId(), position);
  }

  @Override
  public final void onCheckboxClick(int position) {
    CheckableItemWrapper<ChildProfile> wrapper = getWrapper(position);
    // The checkbox toggles either way and skips the rename dialog.
    wrapper.selected = !wrapper.selected;
    notifyItemChanged(position);
    listener.onDataChanged(getCheckedCount());
  }

  private void showRenameDialog(final long assetId, final int position) {
    CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
      @Override
      public boolean onClick(CustomDialogInterface cdi, int id) {
        // The wrapper is looked up again when the button is pressed, using the position captured
        // when the dialog opened.
        final CheckableItemWrapper<ChildProfile> wrapper = getWrapper(position);
        switch (id) {
          case DialogInterface.BUTTON_POSITIVE:
            ((Dialogs) context).analytics.trackChildNameEntry(true);
            String name = cdi.getDialogInfo().text.trim();
            // An empty name skips the uniqueness check. A non-empty name used by another asset
            // shows an error and returns false before anything changes.
            if (name.length() > 0 && !ChildStateController.isDisplayNameUnique(name, assetId)) {
              cdi.showError(context.getString(R.string.duplicate_name));
              return false;
            }
            // The trimmed name is stored even when empty, and the row is then checked.
            wrapper.item.setName(name);

            // If there is a new name for the family member, then we check that family member
            wrapper.selected = true;
            notifyItemChanged(position);
            // The qualified form is needed because the local dialog listener hides the adapter's
            // listener field.
            FamilyMemberAdapter.this.listener.onDataChanged(getCheckedCount());
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            ((Dialogs) context).analytics.trackChildNameEntry(false);
            break;
        }
        return true;
      }
    };
    CustomDialogInterface.OnCancelListener cancelListener = new CustomDialogInterface.OnCancelListener() {

      @Override
      public void onCancel() {
        ((Dialogs) context).analytics.trackChildNameEntry(false);
      }
    };

    CheckableItemWrapper<ChildProfile> wrapper = getWrapper(position);
    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context, CustomAlertDialog.DIALOG_TYPE.EDIT_TEXT)
      .setTitle(R.string.name_family_member_title)
      .setEditText(wrapper.item.getName(), maxNameLength, InputType.TYPE_TEXT_FLAG_CAP_WORDS)
      .setPositiveButton(R.string.literal_save, listener)
      .setNegativeButton(R.string.literal_cancel, listener);
    // The cancel listener is set on the built dialog, so dismissing without a button is also
    // tracked as a declined name entry.
    builder.dialog.cancelListener = cancelListener;
    dialog = builder.show();
  }

  public final CheckableItemWrapper<ChildProfile> getWrapper(int position) {
    return items.get(position);
  }

  public final int getCheckedCount() {
    // The count is rebuilt by scanning every item on each call.
    return getCheckedProfiles().size();
  }

  public final List<ChildProfile> getCheckedProfiles() {
    List<ChildProfile> checked = new ArrayList<>();
    for (CheckableItemWrapper<ChildProfile> item : items) {
      if (item.selected) {
        checked.add(item.item);
      }
    }
    return checked;
  }
}
