package com.fenlazo.locator.bizlogic.premium;

import com.fenlazo.ring.commons.entities.SubscriptionState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface PremiumService {

    Single<Boolean> isPremium();

    /**
     * Returns true if current group has all features
     * @param feature premium features to be checked for support in current group.
     */
    Single<Boolean> hasFeatures(SubscriptionState.PremiumFeature... feature);

    /**
     * Get subscription state of current group from overview data
     *
     * @return Single of {@link SubscriptionState}
     */
    Single<SubscriptionState> getSubscriptionStateFromOverview();

    /**
     * Get subscription state of current group
     *
     * @return Observable of {@link SubscriptionState}
     */
    Observable<SubscriptionState> getSubscriptionState();

    /**
     * Answers synchronously, unlike the other queries here.
     */
    boolean isPricingTierChangeInProgress();

    /**
     * Returns nothing, so callers cannot wait on or observe the change; changePricingTier returns
     * a Completable for that.
     */
    void updatePricingTier(SubscriptionState.PricingTier pricingTier);

    Completable changePricingTier(SubscriptionState.PricingTier pricingTier);

    /**
     * Syncs VZW subscription data of the current group
     *
     * @return {@link Completable}
     */
    Completable syncSubscription();
}
