/*
 * Base for list-row click handlers that keep an activity and a child's asset id. Subclasses supply
 * onItemClick. They can call showSharedNumberDialog when one phone number maps to several
 * contacts. That dialog lists the contacts by name, and tapping one starts that contact's detail
 * screen for the stored asset id, with a request for a result.
 */
package com.fenlazo.finder.cni.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.insights.topcontacts.ContactDetail;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.ui.dialog.NoneSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class EventItemClickListener implements AdapterView.OnItemClickListener {
  protected Activity activity;
  protected long assetId;

  public EventItemClickListener(Activity activity, long assetId) {
    this.activity = activity;
    this.assetId = assetId;
  }

  /**
   * Helper to show when a phone number is shared by multiple contacts.
   */
  protected final void showSharedNumberDialog(final List<ChildContact> contacts,
      String mdn) {
    // The list position indexes straight into contacts because the rows are built from contacts in
    // the same order below. Reordering either list would open the wrong contact.
    RecyclerDialogViewHolder.OnClickListener listener = new RecyclerDialogViewHolder.OnClickListener() {
      @Override
      public boolean onItemClick(int position) {
        Intent intent = ContactDetail.createIntent(activity, contacts.get(position), assetId);
        // The result returns to the activity's onActivityResult under request code 10101, so the
        // handling there must use the same number.
        activity.startActivityForResult(intent, 10101);
        return true;
      }
    };

    // The title shows the number through FormatUtil.formatPhoneNumber. Ten-digit numbers, with or
    // without a leading 1, are formatted, and any other number appears unchanged.
    String title = activity.getString(R.string.shared_number_dialog_title,
        FormatUtil.formatPhoneNumber(mdn));
    List<SimpleItem> items = new ArrayList<>();
    for (ChildContact contact : contacts) {
      // Each row carries its contact as well as the name shown.
      items.add(new SimpleItem(contact.getName(), contact));
    }
    NoneSelectRecyclerAdapter adapter = new NoneSelectRecyclerAdapter(items);
    new CustomAlertDialog.Builder(activity, CustomAlertDialog.DIALOG_TYPE.NONE_SELECT_LIST)
      .setTitle(title)
      .setRecyclerAdapter(adapter, listener, null)
      .show();
  }
}
