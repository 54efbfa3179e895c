/*
 * Conductor controller for the Manage Family screen. An injector built from the shared
 * SdkProvisions fills profileImageGetter in the constructor and later creates the presenter. The
 * layout starts invisible with the add-member button hidden. showFamilyMembers fills a reused
 * ManageFamilyAdapter, shows the add button only when adding is allowed, and then reveals the
 * screen. ClientFlags.get().newUiEnabled chooses between an AnchoredButton with a Snackbar and a
 * plain Button with a Toast. The error dialog uses request code 1, so confirming or cancelling it
 * closes the screen.
 */
package com.fenlazo.locator.presentation.settings.managefamily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.snackbar.Snackbar;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.presentation.settings.managefamily.di.DaggerManageFamilyInjector;
import com.fenlazo.locator.presentation.settings.managefamily.di.ManageFamilyInjector;
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberContract;
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyAddMemberAction;
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyMemberAction;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.ShadowProxyView;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;

import javax.inject.Inject;

/**
 * Controller for the "Manage Family" screen.
 */
public class ManageFamilyView extends BaseToolbarController<ManageFamilyContract.View,
                              ManageFamilyContract.Presenter> implements ManageFamilyContract.View, EditFamilyMemberContract.EditFamilyMemberListener {
    /**
     * Built as a field initializer, so it already exists when the constructor body calls
     * injectMembers.
     */
    public final ManageFamilyInjector injector = DaggerManageFamilyInjector.builder()
                                                                        .sdkProvisions(SdkProvisions.Companion.get())
                                                                            .build();
    @Inject
    public ProfileImageGetter profileImageGetter;

    public RecyclerView recyclerView;
    public Button addMemberButton;
    public AnchoredButton anchoredAddMemberButton;
    public ManageFamilyAdapter adapter;

    /**
     * Constructor for the Controller.
     */
    public ManageFamilyView() {
        // Delegates with a null Bundle so both constructors run member injection.
        this(null);
    }

    /**
     * Constructor for the Controller with a bundle.
     *
     * @param args Bundle
     */
    public ManageFamilyView(Bundle args) {
        super(args);
        // Runs right after super(args) so profileImageGetter is set before showFamilyMembers
        // passes it to the adapter.
        injector.injectMembers(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.settings_manage_family);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.manage_family_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        recyclerView = view.findViewById(R.id.manage_family_recycler_view);
        if (ClientFlags.get().newUiEnabled) {
            // Both branches look up the same id, R.id.manage_family_add_member, so that view must
            // be an AnchoredButton under the new UI and a Button otherwise, or the assignment
            // throws a ClassCastException.
            anchoredAddMemberButton = view.findViewById(R.id.manage_family_add_member);
            anchoredAddMemberButton.setVisibility(View.GONE);
            // The new-UI listener is set here once per view creation, while old-UI clicks are
            // subscribed in onAttach.
            anchoredAddMemberButton.setPrimaryButtonOnClickListener(v -> {
                getPresenter().onAddMemberClicked();
            });
            addShadowProxyView(anchoredAddMemberButton);
        } else {
            addMemberButton = view.findViewById(R.id.manage_family_add_member);
            addMemberButton.setVisibility(View.GONE);
        }
        // hidden until showFamilyMembers has filled it in
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        if(!ClientFlags.get().newUiEnabled) {
            // Old-UI clicks are subscribed on every attach and registered with addDisposable;
            // addMemberButton is set in onViewCreated, which this relies on.
            addDisposable(RxView.clicks((View) addMemberButton).subscribe(click -> {
                getPresenter().onAddMemberClicked();
            }));
        }
    }

    @Override
    public void showFamilyMembers(List<FamilyMemberViewModel> viewModels, boolean canAddUser) {
        recyclerView.setVisibility(View.VISIBLE);
        // Creates the adapter once and reuses it across reloads; onDetach clears it, so a reattach
        // builds a new one bound to the presenter.
        if (adapter == null) {
            adapter = new ManageFamilyAdapter(profileImageGetter, getPresenter());
            recyclerView.setAdapter(adapter);
        }
        adapter.setList(viewModels);

        if (ClientFlags.get().newUiEnabled) {
            addShadowProxyView(anchoredAddMemberButton);
            anchoredAddMemberButton.setVisibility(canAddUser ? View.VISIBLE : View.GONE);
        } else {
            // Under the old UI the add button's shadow is shown only when the layout manager can
            // scroll vertically, and nothing changes if no shadow is registered for that id.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager.canScrollVertically()) {
                ShadowProxyView shadow = getShadowProxyForView(R.id.manage_family_add_member);
                if (shadow != null) {
                    shadow.setVisibility(View.VISIBLE);
                }
            }

            addMemberButton.setVisibility(canAddUser ? View.VISIBLE : View.GONE);
        }
        // Reveals the root that onViewCreated made invisible, after the list and button state are
        // set, so the screen is not shown before its content.
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showFamilyMember(FamilyMemberViewModel viewModel) {
        // A member with no role gets an empty label. This controller is passed as the
        // EditFamilyMemberListener, so onNameUpdated can report a rename.
        navigate(new SettingsManageFamilyMemberAction(viewModel.getUser(),
                                    viewModel.getRole() != null ? viewModel.getRole().getLabel() : "",
                                    this));
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);
        adapter = null;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Drops view references after destruction, so callbacks that touch them must wait until
        // onViewCreated runs again.
        recyclerView = null;
        addMemberButton = null;
        anchoredAddMemberButton = null;
    }

    @Override
    public void finish() {
        closeScreen();
    }

    @Override
    public ManageFamilyContract.Presenter createPresenterInstance() {
        // Reuses the field injector, so the presenter and profileImageGetter come from the same
        // provisions instance.
        return injector.createPresenter();
    }

    @Override
    public void onNameUpdated(String name) {
        if (ClientFlags.get().newUiEnabled) {
            // Shows the given name in a short Snackbar under the new UI and in a short Toast
            // otherwise.
            showSnackbar(name, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), name, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAddMember(User groupOwner) {
        // Opens the add-member flow marked as coming from settings, with the second argument null
        // and the current user as group owner.
        navigate(new SettingsManageFamilyAddMemberAction(SettingsManageFamilyAddMemberAction.ScreenSource.SETTINGS, null, groupOwner));
    }

    @Override
    public void onDialogResult(int requestCode) {
        super.onDialogResult(requestCode);
        // Request code 1 belongs to the dialog from showError; any other code is left to the
        // superclass alone.
        if (requestCode == 1) {
            closeScreen();
        }
    }

    @Override
    public void onDialogCancel(int requestCode) {
        super.onDialogCancel(requestCode);
        if (requestCode == 1) {
            closeScreen();
        }
    }

    @Override
    public void showError() {
        // Request code 1 links this dialog to onDialogResult and onDialogCancel, so both OK and
        // cancel close the screen.
        dialogBuilder()
                .setMessage(R.string.error_fatal_message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(1)
                .show();
    }
}
