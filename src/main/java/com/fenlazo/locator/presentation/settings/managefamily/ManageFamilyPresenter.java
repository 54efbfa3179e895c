package com.fenlazo.locator.presentation.settings.managefamily;

import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.events.FamilyMembersUpdatedEvent;
import com.fenlazo.ring.common.locator.rx2.DataOrErrors;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import k.e;

/**
 * The MVP Presenter behind the Manage Family screen.
 */
public class ManageFamilyPresenter extends BasePresenter<ManageFamilyContract.View> 
                                    implements ManageFamilyContract.Presenter {

    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final CanAddUserService canAddUserService;
    public final FlavoredManageFamilyInteractor interactor;
    public final SettingsEvents settingsEvents;
    /**
     * Cleared once the first list reaches the tracking step. Reloads from
     * FamilyMembersUpdatedEvent or a later onStart are then not tracked again while this presenter
     * lives.
     */
    public boolean firstLoad = true;

    /**
     * Create the Presenter.
     * @param currentGroupAndUserService current group and user service
     * @param canAddUserService can add user service
     * @param interactor flavored manage family interactor
     * @param settingsEvents settings events
     */
    @Inject
    public ManageFamilyPresenter(
            CurrentGroupAndUserService currentGroupAndUserService,
            CanAddUserService canAddUserService,
            FlavoredManageFamilyInteractor interactor,
            SettingsEvents settingsEvents) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.canAddUserService = canAddUserService;
        this.interactor = interactor;
        this.settingsEvents = settingsEvents;
    }

    @Override
    public boolean isUsingEvents() {
        // onEvent depends on this presenter taking events, so it can reload after members change.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFamilyMembers();
    }

    /**
     * For each users list, the current group is looked up and canAddUser is checked for it, and
     * the view receives the users together with that flag. Any error shows a generic error instead
     * of the list.
     */
    public final void loadFamilyMembers() {
        addDisposable(interactor.getUsers()
                .d(users -> currentGroupAndUserService.getCurrentGroup().e(group -> canAddUserService.canAddUser(group)
                        .h( canAddUser -> new e<>(users, canAddUser)
                        )).j())
                .a(DataOrErrors.atLeastFirstOrErrorObservableTransformer())
                .a(bindToView())
                .b(pair -> {
                    if (firstLoad) {
                        // The tracked count is the number of family member view models in the
                        // first list loaded.
                        settingsEvents.trackFamilyListView(pair.d.size());
                        firstLoad = false;
                    }
                })
                .a(userListData -> {
                    List<FamilyMemberViewModel> viewModels = userListData.d;
                    boolean canAddUser = userListData.e;
                    getView().showFamilyMembers(viewModels, canAddUser);
                }, ex -> {
                    getView().showError();
                }));
    }

    @Override
    public void onAddMemberClicked() {
        settingsEvents.trackFamilyListAddPerson();
        // The current user is passed on as the group owner for the add-member screen.
        addDisposable(currentGroupAndUserService.getCurrentUser()
                .a(Rx2Schedulers.ui())
                .d(user -> getView().showAddMember(user)));
    }

    @Override
    public void onFamilyMemberClicked(FamilyMemberViewModel viewModel) {
        // The role is passed as is, even when null; showFamilyMember in the view turns a null role
        // into an empty label.
        settingsEvents.trackFamilySelectPerson(viewModel.getUser().getId(), viewModel.getRole(), getContext());
        getView().showFamilyMember(viewModel);
    }

    /**
     * Handle the Family Members Edited Event
     * @param event the edited event
     */
    @p.c.a.m_2
    public void onEvent(FamilyMembersUpdatedEvent event) {
        loadFamilyMembers();
    }

    @Override
    public void onBack() {
        // Subscriptions are cleared before finishing, so no pending load reaches the view while it
        // closes.
        clearSubscriptions();
        getView().finish();
    }
}
