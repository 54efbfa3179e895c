/*
 * A controller that lets the user choose a contact's trust state. The group, user and contact ids
 * are stored in the argument Bundle so the controller can be rebuilt from it, and they feed the
 * injector that creates the presenter. The contactsExperimentalLayout client flag picks the
 * layout, the save control, the back handling and whether the divider shows. Radio changes are
 * passed to the presenter, which calls back with the contact, the user name and the save result.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit.truststate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.AnchoredButton;
import com.avast.android.ui.view.list.RadioButtonRow;
import com.avast.android.ui.view.list.RadioButtonRowGroup;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.Contact;

public class EditTrustStateView extends BaseToolbarController<EditTrustStateContract.View, EditTrustStateContract.Presenter>
    implements EditTrustStateContract.View {
    public RadioButtonRow watchlistRow;
    public RadioButtonRowGroup trustStateGroup;

    public AnchoredButton anchoredButtons;

    public final String userId;

    public final String groupId;

    public final String contactId;

    /**
     * Stores the ids under fixed keys. The Bundle constructor reads back the same keys, so the two
     * constructors must change together.
     */
    public EditTrustStateView(String groupId, String userId, String contactId) {
        this(new BundleBuilder()
                .putString("stallone.GROUP_ID", groupId)
                .putString("stallone.USER_ID", userId)
                .putString("stallone.CONTACT_ID", contactId)
                .build()
        );
    }

    /**
     * If a key is missing from args, that id is null.
     */
    public EditTrustStateView(Bundle args) {
        super(args);
        this.userId = args.getString("stallone.USER_ID");
        this.groupId = args.getString("stallone.GROUP_ID");
        this.contactId = args.getString("stallone.CONTACT_ID");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;

        // The experimental layout saves through the anchored primary button and wires no back
        // control here. The classic layout wires a save button and a back control that closes the
        // screen.
        if (ClientFlags.get().contactsExperimentalLayout) {
            view = inflater.inflate(R.layout.controller_edit_contact_truststate_experimental, container, false);

            anchoredButtons = view.findViewById(R.id.contact_truststate_anchored_buttons);
            anchoredButtons.setPrimaryButtonOnClickListener(view1 -> presenter.saveTrustState());

        } else {
            view = inflater.inflate(R.layout.controller_edit_contact_truststate, container, false);

            view.findViewById(R.id.save_button).setOnClickListener((v) -> getPresenter().saveTrustState());

            view.findViewById(R.id.back_navigation)
                    .setOnClickListener((v) -> closeScreen());
        }

        // Both layouts must contain these two ids, because later code uses the fields directly.
        watchlistRow = view.findViewById(R.id.trust_state_option_watchlist);
        trustStateGroup = view.findViewById(R.id.rows_radio_row);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        // Any checked id other than the watchlist row, including the none row, maps to regular.
        // The presenter check skips the call while no presenter exists.
        trustStateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.trust_state_option_watchlist) {
                if (presenter != null) {
                    presenter.setWatchlistTrustState();
                }
            } else {
                if (presenter != null) {
                    presenter.setRegularTrustState();
                }
            }
        });
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // The views are released so the controller holds no references to a destroyed view. In the
        // classic layout, anchoredButtons was already null.
        watchlistRow = null;
        trustStateGroup = null;
        anchoredButtons = null;
    }

    @Override
    public void showContact(Contact contact) {
        // A contact with no trust state leaves the radio group as inflated, while the presenter
        // treats that contact as regular.
        if (contact.getTrustState() != null) {
            trustStateGroup.check(contact.getTrustState().isWatchlist() ?
                R.id.trust_state_option_watchlist : R.id.trust_state_option_none);
        }
    }

    @Override
    public void setUserName(String userName) {
        // Puts the user name into the watchlist description string.
        watchlistRow.setSubtitle(getString(R.string.trust_option_watchlist_description, userName));
    }

    @Override
    public void onSaveSuccess() {
        closeScreen();
    }

    @Override
    public int getActionBarUpIcon() {
        return R.drawable.ic_close;
    }

    @Override
    public boolean shouldShowDivider() {
        // The divider is shown only with the classic layout.
        return !ClientFlags.get().contactsExperimentalLayout;
    }

    @Override
    public EditTrustStateContract.Presenter createPresenterInstance() {
        // Builds a new injector each time, using the component from ContactsProject and modules
        // wrapping the ids read from args.
        return new DaggerEditTrustStateView_Injector.Builder()
            .contactsComponent(ContactsProject.getComponent())
            .userIdModule(new UserIdModule(userId))
            .groupIdModule(new GroupIdModule(groupId))
            .contactIdModule(new ContactIdModule(contactId))
            .build().createPresenter();
    }

    @ActivityScope
    public interface Injector {
        EditTrustStatePresenter createPresenter();
    }
}
