package com.fenlazo.locator.data.manager.vzw.subscription;

import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The family's carrier plan (its lines) and the pricing tier it is on.
 */
public interface VzwSubscriptionDataManager {
    /** The group's plan; nothing when the gateway holds none for it. */
    Maybe<VzwSubscription> getSubscription(String groupId);

    Single<VzwSubscription> getSubscriptionSingle(String groupId);

    Observable<SubscriptionState> getPricingTier();

    Completable updateSubscription(VzwSubscription subscription);

    Completable requestPricingTierChange(String groupId, SubscriptionState.PricingTier tier);
}
