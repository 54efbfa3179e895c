/*
 * Drives the smart alert card for one selected user. setNewUserId stores the id and starts two
 * subscriptions: one loads the user's display name for the title, and the other watches the
 * current group and shows its first place suggestion. The stored userId tags every analytics call.
 * The shown suggestion is kept so confirmDismiss can mark it rejected later.
 */
package com.fenlazo.locator.presentation.dashboard.smartalerts;

import com.fenlazo.locator.analytics.SmartAlertsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.DismissSmartAlertCardEvent;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceSource;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;
import com.fenlazo.ring.commons.entities.User;

import javax.inject.Inject;

public class SmartAlertPresenter extends BasePresenter<SmartAlertContract.View> implements SmartAlertContract.Presenter {
    /**
     * Set only by setNewUserId; until then every tracking call and openAddPlace receive null.
     */
    public String userId;
    public final UserFinderService userFinderService;
    public final SuggestedPlaceService suggestedPlaceService;
    /**
     * Holds the last suggestion shown; confirmDismiss reads its id, so showSuggestion must have
     * been reached first.
     */
    public PlaceSuggestion suggestion;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final SmartAlertsEvents smartAlertsEvents;

    @Inject
    public SmartAlertPresenter(UserFinderService userFinderService, SuggestedPlaceService suggestedPlaceService,
                        CurrentGroupAndUserService currentGroupAndUserService, SmartAlertsEvents smartAlertsEvents) {
        this.userFinderService = userFinderService;
        this.suggestedPlaceService = suggestedPlaceService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.smartAlertsEvents = smartAlertsEvents;
    }

    @Override
    public void onAddClicked(PlaceSuggestion suggestion) {
        smartAlertsEvents.trackProposedPlaceCta(userId);
        // Uses the suggestion passed in from the click rather than the stored field, tagged with
        // the smart-place source value.
        getView().openAddPlace(userId, suggestion, AddPlaceSource.SMART_PLACE.getEventValue());
    }

    @Override
    public void ignoreSuggestion() {
        smartAlertsEvents.trackProposedPlaceDismissUndo(userId);
    }

    @Override
    public void onCloseClicked() {
        smartAlertsEvents.trackProposedPlaceDismissView(userId);
        getView().showDismissDialog();
    }

    @Override
    public void confirmDismiss() {
        // The bus event is posted before tracking and before the status update starts, so
        // subscribers to DismissSmartAlertCardEvent hear of the dismissal while the rejection is
        // still pending.
        final DismissSmartAlertCardEvent event = new DismissSmartAlertCardEvent();
        EventBus.getDefault().post(event);
        smartAlertsEvents.trackProposedPlaceDismissConfirm(userId);
        // The returned stream is subscribed with no handlers, and the subscription is handed to
        // addDisposable.
        addDisposable(suggestedPlaceService
                .updateSuggestionStatus(suggestion.getId(), PlaceSuggestionStatus.REJECTED)
                .subscribe());
    }

    @Override
    public void setNewUserId(String userId) {
        this.userId = userId;

        addDisposable(userFinderService
                .getUser(this.userId)
                .map(User::getDisplayName)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(username -> {
                    getView().setUsername(username);
                }));

        // Shows the first place suggestion of the current group, if there is any
        addDisposable(currentGroupAndUserService
                .getCurrentGroup()
                .flatMapSingle(suggestedPlaceService::getPlaceSuggestionsInGroup)
                .subscribeOn(Rx2Schedulers.background())
                .filter(list -> !list.isEmpty())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(list -> {
                    // Each group emission replaces the stored suggestion. Empty lists are filtered
                    // out upstream, so a group with no suggestions leaves the previous one in
                    // place.
                    this.suggestion = list.get(0);
                    getView().showSuggestion(suggestion);
                }));
    }

}
