/*
 * Presenter behind the premium upsell card. setNewUserId swaps userObservable for a cached lookup
 * of that user, and both user actions subscribe to it. A confirmed dismiss first waits for the
 * dismissed-flag write and then posts a DismissUpsellPremiumCardEvent carrying the user id. A
 * purchase posts a RequestLocationMarketingViewEvent with the user and the UPSELL_WIDGET source.
 * Every action also reports to DashboardAnalytics with the title read from the attached view.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium;

import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.DismissUpsellPremiumCardEvent;
import com.fenlazo.locator.events.RequestLocationMarketingViewEvent;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Maybe;

import javax.inject.Inject;

public class UpsellPremiumPresenter extends BasePresenter<UpsellPremiumContract.View> implements UpsellPremiumContract.Presenter {

    public final UserFinderService userFinderService;

    public final UserInteractionPersistenceService interactionService;
    public DashboardAnalytics       analytics;

    /**
     * Starts empty, so an action taken before setNewUserId completes without emitting and posts no
     * event.
     */
    public Maybe<User> userObservable = Maybe.empty();

    /**
     * Injectable constructor
     *
     * @param userFinderService
     * @param interactionService
     * @param analytics
     */
    @Inject
    public UpsellPremiumPresenter(UserFinderService userFinderService,
                           UserInteractionPersistenceService interactionService,
                           DashboardAnalytics analytics) {
        this.userFinderService = userFinderService;
        this.interactionService = interactionService;
        this.analytics = analytics;
    }

    @Override
    public void trackDismissClicked(){
            analytics.trackUpsellDismissClicked(getView().getUpsellTitle());
    }

    @Override
    public void onDismissConfirmed() {
        // The persistence write runs first: delaySubscription holds the user lookup until the
        // write completes. A failed write goes to the error handler, so no event is posted.
        addDisposable(userObservable
                .map(User::getId)
                .map(DismissUpsellPremiumCardEvent::new)
                .delaySubscription(interactionService.markUpsellPremiumDismissed().toFlowable())
                .subscribe( event -> {
                    EventBus.getDefault().post(event);
                }, throwable -> {
                    // A failed lookup or write leaves the card as it is.
                }));
        // Logged at once, before the asynchronous write and the event have finished.
        analytics.trackUpsellDismissConfirmed(getView().getUpsellTitle());
    }

    @Override
    public void setNewUserId(String userId) {
        // cache() runs the lookup once and replays its result, so a dismiss and a later purchase
        // share one query.
        userObservable = userFinderService
                .getUser(userId)
                .cache();
    }

    @Override
    public void onPurchaseClicked() {
        addDisposable(userObservable
                .subscribe(user -> {
                    EventBus.getDefault().post(new RequestLocationMarketingViewEvent(UpsellSource.UPSELL_WIDGET, user));
                }));
        analytics.trackUpsellPurchaseClicked(getView().getUpsellTitle());
    }
}
