/*
 * Implements PremiumService by delegating to the current group and user service, the overview data
 * and the VZW subscription service. Feature checks read a SubscriptionState built from overview
 * data. Pricing-tier reads and changes go through the subscription service, keyed by the current
 * group's id. syncSubscription does nothing unless the VZW subscription tier client flag is on.
 */
package com.fenlazo.locator.bizlogic.premium.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.SubscriptionState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;

import javax.inject.Inject;

public class PremiumServiceImpl implements PremiumService {

    public final CurrentGroupAndUserService groupAndUserService;
    public final OverviewDataManager overviewDataManager;
    public final VzwSubscriptionService vzwSubscriptionService;


    /**
     * Constructor
     *
     * @param groupAndUserService      group and user related service
     * @param overviewDataManager      data manager for overview related information
     * @param vzwSubscriptionService   vzw subscription related service
     */
    @Inject
    public PremiumServiceImpl(CurrentGroupAndUserService groupAndUserService, OverviewDataManager overviewDataManager,
                              VzwSubscriptionService vzwSubscriptionService) {
        this.groupAndUserService = groupAndUserService;
        this.overviewDataManager = overviewDataManager;
        this.vzwSubscriptionService = vzwSubscriptionService;
    }

    @Override
    public Single<Boolean> isPremium() {
        return groupAndUserService.isPremium();
    }

    @Override
    public Single<Boolean> hasFeatures(SubscriptionState.PremiumFeature... features) {
        // Gives true only if every requested feature is in the subscription's feature list. With
        // no features passed, the empty list counts as contained, so the result is true. For
        // example, requesting A and B against a list holding only A gives false.
        return getSubscriptionStateFromOverview()
                .map(SubscriptionState::getFeatures)
                .map(featureList -> featureList.containsAll(Arrays.asList(features)));
    }

    @Override
    public Single<SubscriptionState> getSubscriptionStateFromOverview() {
        return overviewDataManager.getAllData().map(SubscriptionState::new);
    }

    @Override
    public Observable<SubscriptionState> getSubscriptionState() {
        return vzwSubscriptionService.getPricingTier();
    }

    @Override
    public boolean isPricingTierChangeInProgress() {
        return vzwSubscriptionService.isPricingTierChangeInProgress();
    }

    @Override
    public void updatePricingTier(SubscriptionState.PricingTier pricingTier) {
        // Fire-and-forget: the subscription is not kept and an error loading the current group is
        // ignored, so the caller gets no sign that the tier change failed to start.
        groupAndUserService.getCurrentGroup()
                .subscribe(g -> vzwSubscriptionService.startPricingTierChange(g.getId(), pricingTier), throwable -> { });
    }

    @Override
    public Completable changePricingTier(SubscriptionState.PricingTier pricingTier) {
        return groupAndUserService.getCurrentGroup().flatMapCompletable(g -> vzwSubscriptionService.changePricingTier(g.getId(), pricingTier));
    }

    @Override
    public Completable syncSubscription() {
        if (ClientFlags.get().isVzwSubscriptionTierEnabled) {
            // Tries the subscription Maybe first; if it fails or is empty, it falls back to the
            // Single variant. Errors from either fetch become an empty completion, so a failed
            // fetch does not stop the pricing-tier step.
            return groupAndUserService.getCurrentGroupFromCache()
                    .flatMapCompletable(currentGroup -> vzwSubscriptionService.getSubscription(currentGroup.getId())
                            .onErrorComplete()
                            .switchIfEmpty(vzwSubscriptionService.getSubscriptionSingle(currentGroup.getId()).toMaybe().onErrorComplete())
                            .ignoreElement()
                    )
                    .andThen(vzwSubscriptionService.getPricingTier().ignoreElements());
        }
        // With the flag off, it completes right away and contacts no service.
        return Completable.complete();
    }

}
