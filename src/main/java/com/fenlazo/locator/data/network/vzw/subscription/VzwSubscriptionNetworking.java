/*
 * Declares reactive calls that read, update and re-tier a group's subscription and that stream the
 * signed-in user's subscription state.
 */
package com.fenlazo.locator.data.network.vzw.subscription;

import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Gateway calls of the family's carrier plan and pricing tier.
 */
public interface VzwSubscriptionNetworking {
    Single<VzwSubscription> getSubscription(String groupId);

    Completable updateSubscription(VzwSubscription subscription);

    /**
     * Completes with no value once the group's tier has been changed.
     */
    Completable changePricingTier(String groupId, SubscriptionState.PricingTier tier);

    Observable<SubscriptionState> getSubscriptionState();
}
