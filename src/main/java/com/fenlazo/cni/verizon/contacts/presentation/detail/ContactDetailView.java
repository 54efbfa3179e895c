/*
 * Shows one contact of a user in a group as a toolbar screen with a RecyclerView, and carries out
 * the actions its presenter requests. The user, group and contact ids travel in the controller's
 * Bundle. The convenience constructor packs them, and the Bundle constructor reads them back and
 * builds a DaggerContactDetailView_Injector from them and the shared ContactsProject component.
 * createView finds the list, initAdapter attaches the adapter, and setData stores the contact and
 * adds rows, which callContact, sendSms and showCallDialog later read.
 */
package com.fenlazo.cni.verizon.contacts.presentation.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.verizon.contacts.presentation.detail.data.PhoneActivitiesDataKt;
import com.fenlazo.cni.verizon.contacts.presentation.detail.viewholder.ContactDetailViewHolder;
import com.fenlazo.cni.verizon.contacts.presentation.edit.EditContactView;
import com.fenlazo.cni.verizon.contacts.presentation.edit.truststate.EditTrustStateView;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.ui.ContactsDialogView;
import com.fenlazo.ring.commons.ui.recyclerview.HorizontalDividerItemDecoration;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.ContactMethod;
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction;

import androidx.fragment.app.DialogFragment;

import com.avast.android.ui.dialogs.iface.ICustomViewDialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ContactDetailView extends BaseToolbarController<ContactDetailContract.View, ContactDetailContract.Presenter> implements ContactDetailContract.View,
        ICustomViewDialogListener {

    @ActivityScope
    public interface Injector {
        void inject(ContactDetailView contactDetailView);

        ContactDetailPresenter createPresenter();
    }

    public Injector injector;

    /**
     * The keys written here must match those read in the Bundle constructor. For example, ids
     * "u1", "g1" and "c1" are stored under the three stallone keys and read back into the final
     * fields.
     */
    public ContactDetailView(String userId, String groupId, String contactId) {
        this(new BundleBuilder()
                .putString("stallone.USER_ID", userId)
                .putString("stallone.GROUP_ID", groupId)
                .putString("stallone.CONTACT_ID", contactId)
                .build());
    }

    public final String userId;
    public final String groupId;
    public final String contactId;

    public RecyclerView recyclerView;
    public DialogFragment contactDialog;

    /**
     * Starts as every ContactMethod value in declaration order. It is the list the call dialog's
     * picker offers.
     */
    public List<ContactMethod> contactMethods = new ArrayList<>(Arrays.asList(ContactMethod.values()));
    /**
     * Null until setData runs. callContact, sendSms and showCallDialog dereference it, so they
     * must only be reached after setData.
     */
    public Contact contact;
    public ContactDetailListAdapter contactAdapter;

    public String title;
    public String userName;

    /**
     * requireNonNull throws if any of the three ids is absent, so a Bundle missing one cannot
     * produce this controller.
     */
    public ContactDetailView(Bundle args) {
        super(args);
        userId = Objects.requireNonNull(args.getString("stallone.USER_ID"));
        groupId = Objects.requireNonNull(args.getString("stallone.GROUP_ID"));
        contactId = Objects.requireNonNull(args.getString("stallone.CONTACT_ID"));

        // Each controller instance builds its own injector from its own ids, while the contacts
        // component is shared.
        injector = new DaggerContactDetailView_Injector.Builder()
                .userIdModule(new UserIdModule(userId))
                .groupIdModule(new GroupIdModule(groupId))
                .contactIdModule(new ContactIdModule(contactId))
                .contactsComponent(ContactsProject.getComponent())
                .build();
        injector.inject(this);
    }

    @Override
    public boolean shouldShowDivider() {
        // Dividers show unless the hideListDividers client flag is set. initAdapter and setData
        // check the same flag.
        return !ClientFlags.get().hideListDividers;
    }

    @Override
    public boolean shouldShowUpArrow() {
        return true;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        setNavigateBackOnProgressCancel(true);
        View view = inflater.inflate(R.layout.recycler_view_with_toolbar,
                                     container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        // getTitle returns this value, so the title stays null until createView has run.
        title = getString(R.string.detail_contact_title);

        return view;
    }

    @Override
    public int getMenuResource() {
        return R.menu.menu_edit_contact_name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public View onCreateCustomView(int id) {
        // id 1 is the contact method picker used by the call dialog
        if (id == 1) {
            // Binding the presenter and contactMethods means a picked method is reported to the
            // presenter's contact-method listener.
            ContactsDialogView dialogView = new ContactsDialogView(getActivity());
            dialogView.bind(presenter, contactMethods);
            return dialogView;
        }

        return null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_name) {
            // EditContactView takes groupId before userId, the reverse of this class's own
            // constructor. The method returns false even when it handles the item.
            pushController(new EditContactView(groupId, userId, contactId));
        }
        return false;
    }


    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Dropping the reference after the view is destroyed means initAdapter and setData only
        // work between createView and onDestroyView.
        recyclerView = null;
    }

    @Override
    public void restartContactSync() {
        navigate(new ParentContactSyncAction(ParentContactSyncAction.Mode.RESTART_CHILD_SYNC,
                ParentContactSyncAction.Origin.CONTACT_LIST, userId));
    }

    @Override
    public void showMoreInfo() {
        pushController(new MoreInfoView(MoreInfoContent.RANKINGS, userName));
    }

    @Override
    public void initAdapter() {
        // With dividers enabled, this is the decoration that setData later removes at index 0 when
        // there is no phone activity.
        if (!ClientFlags.get().hideListDividers) {
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(recyclerView.getContext()));
        }
        // The adapter field survives onDestroyView, so a recreated view reuses the same adapter.
        // Each call still adds another view holder builder bound to the presenter.
        if (contactAdapter == null) {
            contactAdapter = new ContactDetailListAdapter();
        }
        contactAdapter.addViewHolderBuilder(new ContactDetailViewHolder.Builder(presenter));
        recyclerView.setAdapter(contactAdapter);
    }

    @Override
    public void showEditTrustState() {
        pushController(new EditTrustStateView(groupId, userId, contactId));
    }


    @Override
    public void sendSms() {
        // Uses the contact's first phone number. Any open call dialog is then dismissed and
        // forgotten, because this action can be started from its picker.
        SMSUtil.composeSms(getActivity(), contact.getPhoneNumbers().first(), null);
        if (contactDialog != null) {
            contactDialog.dismiss();
            contactDialog = null;
        }
    }

    @Override
    public void callContact() {
        // For a first number "5551234" the URI is "tel:5551234". ACTION_DIAL opens the dialer with
        // the number filled in rather than placing the call.
        String tel = "tel:" + contact.getPhoneNumbers().first();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(tel));

        startActivity(intent);
        if (contactDialog != null) {
            contactDialog.dismiss();
            contactDialog = null;
        }
    }

    @Override
    public void setData(ContactDetailViewModel viewModel) {
        // When dividers are on and the phone activity map is null or empty, the divider added by
        // initAdapter is removed. For example, hideListDividers false with a map of size 0 removes
        // the decoration at index 0. This needs getPhoneActivity() to be non-null and a decoration
        // to be present.
        if (!ClientFlags.get().hideListDividers && (viewModel.getPhoneActivity().getPhoneActivityMap() == null || viewModel.getPhoneActivity().getPhoneActivityMap().size() == 0)) {
            recyclerView.removeItemDecorationAt(0);
        }
        contact = viewModel.getContact();
        // The model goes in as one item, and the phone activity rows derived from it follow.
        contactAdapter.addItem(viewModel, true);
        contactAdapter.addItems(PhoneActivitiesDataKt.toPhoneActivityItems(viewModel), true);
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
        // Uses the title read in createView as the first toolbar line and the user name as the
        // second.
        setToolbarTitles(title, userName);
    }

    @Override
    public void showCallDialog() {
        // Custom view id 1 makes the dialog call onCreateCustomView for the method picker. Keeping
        // the dialog lets callContact and sendSms dismiss it.
        contactDialog = dialogBuilder()
                .setTitle(formatString(R.string.contact_detail_call_dialog_title, new Object[]{contact.getPhoneNumber()}))
                .setNegativeButton(R.string.literal_cancel)
                .setCustomViewId(1)
                .show();
    }

    @Override
    public ContactDetailContract.Presenter createPresenterInstance() {
        // Every call returns a new presenter from the injector.
        return injector.createPresenter();
    }

}
