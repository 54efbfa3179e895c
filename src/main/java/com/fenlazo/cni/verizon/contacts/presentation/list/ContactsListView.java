/*
 * Shows one user's usage-control contacts as a list with a header and an add button, and sends
 * list actions to a presenter built from injected user, group, contact-type and kids-plan values.
 * The arguments travel in a Bundle so the controller can be rebuilt from it. createView picks one
 * of two layouts by a client flag, onViewCreated sets the button text and adapter, and the
 * presenter then calls back through the contract methods. The presenter's showLoadMore and
 * hideLoadMore set maxReached, which decides whether the add button opens the add screen or a
 * limit dialog. Dialogs report back through onDialogResult by request code, and pendingContact
 * carries the contact chosen for removal from the dialog to its confirmation.
 */
package com.fenlazo.cni.verizon.contacts.presentation.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.dagger.ContactTypeModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.KidsPlanModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.verizon.contacts.presentation.add.AddContactsView;
import com.fenlazo.cni.verizon.contacts.presentation.list.viewholder.ContactsContentViewHolder;
import com.fenlazo.cni.verizon.contacts.presentation.list.viewholder.ContactsHeaderViewHolder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter;

public class ContactsListView extends BaseToolbarController<ContactsListContract.View, ContactsListContract.Presenter> implements
        ContactsListContract.View {

    /**
     * Set in createView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public RecyclerView recyclerView;
    /**
     * Created on first use by initAdapter and reused by later showLoading calls; dropped in
     * onDestroyView, so each new view gets a new adapter.
     */
    public CommonListAdapter<UsageControlsContact> contactsAdapter;

    public final String userId;
    public final String groupId;
    public final String userName;
    public final ContactsType contactType;
    public final boolean kidsPlanOn;
    /**
     * Set by showRemoveContactDialog and read only when the remove dialog (request code 3) is
     * confirmed; it is not cleared afterwards.
     */
    public UsageControlsContact pendingContact;
    /**
     * A controller field that onDestroyView does not reset, so it stays true when the view is
     * re-created.
     */
    public boolean hasBeenShown;
    /** The list holds as many contacts as it may (the presenter's showLoadMore). */
    public boolean maxReached;

    /**
     * Only one of usageButton and anchoredButtons is set, matching the layout chosen by the
     * experimentalContactsList flag; the other stays null.
     */
    public Button usageButton;
    public AnchoredButton anchoredButtons;

    /**
     * Primary Constructor
     *
     * @param userId      userId
     * @param groupId     groupId
     * @param userName    userName
     * @param contactType contactType
     */
    public ContactsListView(String userId, String groupId, String userName, ContactsType contactType) {
        // Delegates to the Bundle constructor; the contact type is stored by enum name and read
        // back with valueOf, and no kids-plan entry is written, so it reads as false.
        this(new BundleBuilder().putString("stallone.USER_ID", userId).putString("stallone.GROUP_ID", groupId)
                .putString("stallone.USER_NAME", userName)
                .putString("stallone.CONTACT_TYPE", contactType.name())
                .build());
    }

    /**
     * Constructor
     *
     * @param userId userId
     * @param groupId groupId
     * @param userName userName
     * @param contactType contactType
     * @param kidsPlanOn is kids plan toggled
     */
    public ContactsListView(String userId, String groupId, String userName, ContactsType contactType
            , boolean kidsPlanOn) {
        // Same as the four-argument form, plus the kids-plan flag under its own key.
        this(new BundleBuilder().putString("stallone.USER_ID", userId).putString("stallone.GROUP_ID", groupId)
                .putString("stallone.USER_NAME", userName)
                .putString("stallone.CONTACT_TYPE", contactType.name())
                .putBoolean("KIDS_PLAN_ON", kidsPlanOn)
                .build());
    }

    /**
     * Bundle Constructor
     * @param args args
     */
    public ContactsListView(Bundle args) {
        super(args);
        userId = args.getString("stallone.USER_ID");
        groupId = args.getString("stallone.GROUP_ID");
        userName = args.getString("stallone.USER_NAME");
        // valueOf throws if the stored name is missing or is not a ContactsType constant; for
        // example, a null string gives a NullPointerException.
        contactType = ContactsType.valueOf(args.getString("stallone.CONTACT_TYPE"));
        // A missing key yields false, which is the case for bundles built by the four-argument
        // constructor.
        kidsPlanOn = args.getBoolean("KIDS_PLAN_ON", false);
    }

    @Override
    public boolean onShow() {
        // Only notify the presenter when the view comes back, not on the first show
        if (hasBeenShown) {
            presenter.refreshView();
        }
        hasBeenShown = true;
        return super.onShow();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;
        // The flag is read again in onViewCreated and shouldShowDivider; those reads must agree
        // with the layout inflated here, or the other, null button field is used.
        if (ClientFlags.get().experimentalContactsList) {
            view = inflater.inflate(R.layout.controller_contacts_list_experimental, container, false);
            anchoredButtons = view.findViewById(R.id.contacts_list_anchored_buttons);
            anchoredButtons.setPrimaryButtonOnClickListener(v-> onAddContactsClicked());
        } else {
            view = inflater.inflate(R.layout.controller_contacts_list, container, false);
            usageButton = view.findViewById(R.id.usage_contacts_button);
            usageButton.setOnClickListener(v -> onAddContactsClicked());
        }
        // Both layouts must contain recycler_view, since initAdapter uses this field without a
        // null check.
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        if (ClientFlags.get().experimentalContactsList) {
            anchoredButtons.setPrimaryButtonText(contactType.getButtonText());
        } else {
            usageButton.setText(contactType.getButtonText());
        }
        // Runs after the button setup; initAdapter needs recyclerView, which createView has
        // already set.
        initAdapter();
    }

    /**
     * Example: after the presenter calls showLoadMore, maxReached is true and a tap shows the
     * limit dialog; after hideLoadMore, a tap opens AddContactsView.
     */
    private void onAddContactsClicked() {
        if (maxReached) {
            showMaxNumberDialog();
        } else {
            showAddContacts();
        }
    }

    @Override
    public void showLoading() {
        // Reuses the existing adapter if there is one, adds the header again with no view model,
        // and reattaches the adapter to the RecyclerView.
        initAdapter();
    }

    @Override
    public void showLoadError(Throwable error) {
        showFatalError(error);
    }

    @Override
    public void showUpdateError(Throwable error) {
        // The presenter has put the earlier preferences back: show them again.
        getPresenter().refreshView();
        showMessageResource(R.string.error_fatal_message);
    }

    @Override
    public void showNoConnection() {
        showNetworkError();
    }

    @Override
    public void hideLoadMore() {
        maxReached = false;
    }

    @Override
    public void showLoadMore() {
        maxReached = true;
    }

    @Override
    public void showContactDetail(String state, UsageControlsContact contact) {
        // The state argument is not used; this call always leads to the remove dialog.
        showRemoveContactDialog(contact.getNameOrNumber(), contact);
    }

    @Override
    public ContactsListContract.Presenter createPresenterInstance() {
        // Each module carries one constructor value, with the contact type passed as its enum
        // name; the shared ContactsComponent supplies the services.
        return new DaggerContactsListView_Injector.Builder()
                .setUserIdModule(new UserIdModule(userId))
                .setGroupIdModule(new GroupIdModule(groupId))
                .setContactTypeModule(new ContactTypeModule(contactType.name()))
                .setKidsPlanModule(new KidsPlanModule(kidsPlanOn))
                .setContactsComponent(ContactsProject.getComponent())
                .build().buildPresenter();
    }

    @Override
    public void onDestroyView(View view) {
        // The views are nulled before super so the controller keeps no references to the destroyed
        // view; the next createView sets them again.
        recyclerView = null;
        contactsAdapter = null;
        usageButton = null;
        anchoredButtons = null;
        super.onDestroyView(view);
    }

    public void onNavigateUp() {
        navigateBack();
    }

    public void showAddContacts() {
        navigateTo(new AddContactsView(userId, groupId, userName, contactType));
    }

    public void showFatalError(Throwable throwable) {
        // Dialog action 2 notifies the presenter
        dialogBuilder().setTitle(R.string.error_title)
                .setMessage(R.string.error_fatal_message)
                .setCancelable(false).setPositiveButton(R.string.ok).setRequestCode(2).show();
    }

    @Override
    public String getSubTitle() {
        return userName;
    }

    @Override
    public String getTitle() {
        return getString(contactType.getTitle());
    }

    @Override
    public boolean shouldShowDivider() {
        return !ClientFlags.get().experimentalContactsList;
    }

    public void initAdapter() {
        if (contactsAdapter == null) {
            // The content view holder builder is given the presenter, so every row built by this
            // adapter works with the current presenter.
            contactsAdapter = new CommonListAdapter<>(new ContactsContentViewHolder.Builder(presenter));
        }
            // The header is built with null data here; setData passes the loaded view model later.
            contactsAdapter.addHeader(new ContactsHeaderViewHolder.Builder(presenter), new ContactsHeaderViewHolder.HeaderData(contactType, userName, null));
        recyclerView.setAdapter(contactsAdapter);
    }

    public void showMaxNumberDialog() {
        // BLOCKED gets the block texts; every other type, including KIDS_PLANS_TRUSTED, gets the
        // trusted texts.
        int title = contactType == ContactsType.BLOCKED ? R.string.usage_max_number_block_title : R.string
                .usage_max_number_trusted_title;
        int subtitle = contactType == ContactsType.BLOCKED ? R.string.usage_max_number_block_subtitle : R.string
                .usage_max_number_trusted_subtitle;
        dialogBuilder().setTitle(title)
                .setMessage(subtitle)
                .setPositiveButton(R.string.literal_ok)
                .show();
    }

    @Override
    public void onDialogResult(int actionId) {
        // Super runs first for every result; only codes 1, 2 and 3 are handled here, and any other
        // code does nothing more.
        super.onDialogResult(actionId);
        // 2: fatal error, 1: recoverable error, 3: remove contact confirmed
        if (actionId == 2) {
            closeScreen();
        } else if (actionId == 1) {
            closeScreen();
        } else if (actionId == 3) {
            // Uses the contact stored by the most recent showRemoveContactDialog call.
            getPresenter().removeContact(pendingContact);
        }
    }

    @Override
    public void setData(ContactsViewModel data) {
        // The header is refreshed before the items even when data is null; items are set only when
        // data is present.
        contactsAdapter.addHeader(new ContactsHeaderViewHolder.Builder(presenter), new ContactsHeaderViewHolder.HeaderData(contactType, userName, data));
        if (data != null) {
            contactsAdapter.setItems(data.getContacts(), true);
        }
    }

    @Override
    public void showMoreInfo() {
        // Maps BLOCKED, TRUSTED and KIDS_PLANS_TRUSTED to their content; any other type passes
        // null to MoreInfoView.
        MoreInfoContent type = contactType == ContactsType.BLOCKED
                ? MoreInfoContent.BLOCKED : contactType == ContactsType.TRUSTED
                ? MoreInfoContent.TRUSTED : contactType == ContactsType.KIDS_PLANS_TRUSTED
                ? MoreInfoContent.KIDS_PLAN_TRUSTED : null;
        navigateTo(new MoreInfoView(type, userName));
    }

    public void showRemoveContactDialog(String name, UsageControlsContact usageControlsContact) {
        // Stored before the dialog is shown so onDialogResult can hand it to the presenter on
        // confirmation; a later call overwrites it.
        pendingContact = usageControlsContact;
        dialogBuilder()
                .setMessage(getFormattedString(R.string.usage_remove_contact, new Object[]{name}))
                .setPositiveButton(R.string.literal_remove).setNegativeButton(R.string.literal_cancel).setRequestCode(3).show();
    }

    public void showRecoverableError(Throwable throwable) {
        // Dialog action 1 closes the view
        dialogBuilder().setTitle(R.string.error_title)
                .setMessage(R.string.error_fatal_message)
                .setCancelable(false).setPositiveButton(R.string.ok).setRequestCode(1).show();
    }

    /**
     * Injector used to manage view dependencies
     */
    @ActivityScope
    public interface Injector {
        /**
         * Each call returns the presenter that createPresenterInstance hands to the controller.
         */
        ContactsListPresenter buildPresenter();
    }
}
