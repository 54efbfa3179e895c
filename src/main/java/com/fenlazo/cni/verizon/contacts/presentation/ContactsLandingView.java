/*
 * Conductor controller for the Contacts landing screen. It inflates one of two layouts chosen by
 * the experimentalContactsLanding client flag and caches four row views. It wires taps to navigate
 * to the blocked list, the trusted list or the rankings screen, and exposes show methods that the
 * presenter calls to reveal or relabel rows. The user id, group id and user name travel in the
 * args Bundle, and the Bundle constructor reads them back. createView must run before any show
 * method, because it assigns the view fields that onDestroyView later clears.
 */
package com.fenlazo.cni.verizon.contacts.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.verizon.contacts.presentation.contactrankings.ContactRankingsView;
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsListView;
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;

/**
 * The Conductor view of the Contacts landing screen.
 */
public class ContactsLandingView extends BaseToolbarController<ContactsLandingContract.View, ContactsLandingContract.Presenter> implements ContactsLandingContract.View {

    public final String userId;
    public final String userName;
    public final String groupId;

    public ScreenHeaderView headerView;
    public View contactRankingsItem;
    public ActionRow blockContactsItem;
    public ActionRow trustedContactsItem;
    /**
     * Stays false until the first onShow. Every later onShow is reported to the presenter as a
     * return to this screen.
     */
    public boolean alreadyShown;

    public ContactsLandingView(String userId, String groupId, String userName) {
        // The convenience constructor packs its arguments into a Bundle, so both construction
        // paths end in the Bundle constructor. Note the order here is userId, groupId, userName.
        this(createArgs(userId, groupId, userName));
    }

    public ContactsLandingView(Bundle args) {
        super(args);
        userId = args.getString("stallone.USER_ID");
        userName = args.getString("stallone.USER_NAME");
        groupId = args.getString("stallone.GROUP_ID");
    }

    /**
     * These keys must match the ones read in the Bundle constructor, or the fields come back null.
     */
    private static Bundle createArgs(String userId, String groupId, String userName) {
        Bundle args = new Bundle();
        args.putString("stallone.USER_ID", userId);
        args.putString("stallone.GROUP_ID", groupId);
        args.putString("stallone.USER_NAME", userName);
        return args;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // headerView was assigned in createView. The title resource is formatted with the user
        // name.
        headerView.setTitle(getActivity().getString(R.string.contacts_navigation_title, userName));
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Dropping the view references after the view is destroyed stops the controller from
        // holding a dead view hierarchy while it survives.
        headerView = null;
        contactRankingsItem = null;
        blockContactsItem = null;
        trustedContactsItem = null;
    }

    @Override
    public boolean onShow() {
        // The first onShow only sets the flag. Each later one calls the presenter's onBackPressed,
        // which tracks the CONTACTS_BACK feedback event.
        if (alreadyShown) {
            // The very first time we don't have the flag yet.
            getPresenter().onBackPressed();
        }
        alreadyShown = true;

        return super.onShow();
    }

    @Override
    public void showKidsPlanTrustedContacts() {
        trustedContactsItem.setTitle(getActivity().getString(R.string.trusted_contacts_kids_plan));
        trustedContactsItem.setSubtitle(getActivity().getString(R.string.trusted_contacts_subtitle_kids_plan));
        // This replaces the TRUSTED listener set in createView, so kids-plan users open the
        // KIDS_PLANS_TRUSTED list, passing the extra true argument.
        trustedContactsItem.setOnClickListener(view -> navigateTo(new ContactsListView(userId,
                                                                             groupId,
                                                                             userName,
                                                                             ContactsType.KIDS_PLANS_TRUSTED,
                                                                             true)));
    }

    @Override
    public void showContactRankingsItem() {
        // The rankings row is a plain View, so making it visible is all the presenter can change
        // about it.
        contactRankingsItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBlockContactsItem() {
        blockContactsItem.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return getString(R.string.literal_contacts);
    }

    @Override
    public String getSubTitle() {
        return userName;
    }

    @Override
    public boolean shouldShowDivider() {
        // The divider is shown only with the standard layout and hidden with the experimental one.
        return !ClientFlags.get().experimentalContactsLanding;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        int layoutId;

        // The flag is read each time the view is created, so the layout can differ between view
        // creations if the flag changes.
        if (ClientFlags.get().experimentalContactsLanding) {
            layoutId = R.layout.contacts_landing_experimental;
        }
        else {
            layoutId = R.layout.contacts_landing;
        }

        View view = inflater.inflate(layoutId, container, false);
        headerView = view.findViewById(R.id.header_view);
        contactRankingsItem = view.findViewById(R.id.contact_rankings_item);
        blockContactsItem = view.findViewById(R.id.block_contacts_item);
        trustedContactsItem = view.findViewById(R.id.trusted_contacts_item);

        // Both list rows pass the same user, group and name; only the ContactsType differs.
        blockContactsItem.setOnClickListener(view1 -> {
            navigateTo(new ContactsListView(userId, groupId, userName, ContactsType.BLOCKED));
        });

        trustedContactsItem.setOnClickListener(view1 -> {
            navigateTo(new ContactsListView(userId, groupId, userName, ContactsType.TRUSTED));
        });


        // The rankings row gets its listener here whether or not the presenter ever makes it
        // visible.
        view.findViewById(R.id.contact_rankings_item).setOnClickListener(view1 -> navigateTo(new ContactRankingsView(userId, groupId, userName)));

        return view;
    }

    @Override
    public ContactsLandingContract.Presenter createPresenterInstance() {
        // Each call builds a new injector from the user id and the shared contacts component, and
        // so yields a new presenter.
        return new DaggerContactsLandingView_Injector.Builder()
                                                 .setUserIdModule(new UserIdModule(userId))
                                                 .setContactsComponent(ContactsProject.getComponent())
                                                 .build().createPresenter();
    }

    @ActivityScope
    public interface Injector {
        ContactsLandingPresenter createPresenter();
    }
}
