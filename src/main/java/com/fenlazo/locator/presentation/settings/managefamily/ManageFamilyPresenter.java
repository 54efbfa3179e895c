/*
 * Loads the family member list and tells the view whether new members may be added. For each user
 * list the interactor emits, it reads the current group, asks CanAddUserService about that group,
 * and pairs the list with the answer. The pair reaches the view on the UI thread, and a failure
 * opens an error dialog. The first successful load also records an analytics event with the member
 * count, guarded by firstLoad. Loading runs on start and again on every FamilyMembersUpdatedEvent
 * delivered to the @Subscribe handler.
 */
package com.fenlazo.locator.presentation.settings.managefamily;

import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.events.FamilyMembersUpdatedEvent;
import com.fenlazo.ring.common.locator.rx2.DataOrErrors;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;

import io.reactivex.ObservableTransformer;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;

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
     * Stays true until the first result passes doOnNext, so reloads on the same presenter do not
     * repeat the analytics event.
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
        // Reports that this presenter uses events, matching the @Subscribe handler below.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFamilyMembers();
    }

    @SuppressWarnings("unchecked")
    public final void loadFamilyMembers() {
        // The raw cast adapts the untyped transformer from DataOrErrors to the pair type, which is
        // why the unchecked warning is suppressed.
        ObservableTransformer<Pair<List<FamilyMemberViewModel>, Boolean>, Pair<List<FamilyMemberViewModel>, Boolean>> atLeastFirstOrError =
                (ObservableTransformer) DataOrErrors.atLeastFirstOrErrorObservableTransformer();
        // getCurrentGroup may emit more than once, and flatMapSingle turns each group into one
        // (users, canAddUser) pair, so a single users list can produce several pairs.
        addDisposable(interactor.getUsers()
                .flatMap(users -> currentGroupAndUserService.getCurrentGroup().flatMapSingle(group -> canAddUserService.canAddUser(group)
                        .map( canAddUser -> new Pair<>(users, canAddUser)
                        )).toObservable())
                .compose(atLeastFirstOrError)
                .compose(bindToView())
                .doOnNext(pair -> {
                    // Example: a first load of 3 members logs trackFamilyListView(3) and clears
                    // the flag; a later reload of 4 logs nothing.
                    if (firstLoad) {
                        settingsEvents.trackFamilyListView(pair.getFirst().size());
                        firstLoad = false;
                    }
                })
                .subscribe(userListData -> {
                    List<FamilyMemberViewModel> viewModels = userListData.getFirst();
                    boolean canAddUser = userListData.getSecond();
                    getView().showFamilyMembers(viewModels, canAddUser);
                }, ex -> {
                    // Any error that reaches here opens the error dialog, whose request code makes
                    // the view close the screen.
                    getView().showError();
                }));
    }

    /** Results reach the view on the UI thread. */
    private <T> ObservableTransformer<T, T> bindToView() {
        // Only moves delivery to the UI thread and adds no lifecycle binding of its own.
        return upstream -> upstream.observeOn(Rx2Schedulers.ui());
    }

    @Override
    public void onAddMemberClicked() {
        // Tracks the tap before fetching the current user, who is then passed to the add-member
        // screen as the group owner.
        settingsEvents.trackFamilyListAddPerson();
        addDisposable(currentGroupAndUserService.getCurrentUser()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> getView().showAddMember(user)));
    }

    @Override
    public void onFamilyMemberClicked(FamilyMemberViewModel viewModel) {
        // Records the selection with the member's id and role before asking the view to open that
        // member.
        settingsEvents.trackFamilySelectPerson(viewModel.getUser().getId(), viewModel.getRole(), getContext());
        getView().showFamilyMember(viewModel);
    }

    /**
     * Handle the Family Members Edited Event
     * @param event the edited event
     */
    @Subscribe
    public void onEvent(FamilyMembersUpdatedEvent event) {
        loadFamilyMembers();
    }

    public void onBack() {
        // Disposes of the subscriptions before finishing, so no late list or error result reaches
        // the view after the screen closes.
        clearDisposables();
        getView().finish();
    }
}
