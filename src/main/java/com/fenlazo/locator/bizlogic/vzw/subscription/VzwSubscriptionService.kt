/*
 * Declares subscription operations as RxJava streams: lookups by group id, updates and
 * pricing-tier changes, plus a tier change that returns nothing.
 */
package com.fenlazo.locator.bizlogic.vzw.subscription

import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Handles all subscription related operations.
 */
interface VzwSubscriptionService {
    fun getSubscription(groupId: String): Maybe<VzwSubscription>

    fun getSubscriptionSingle(groupId: String): Single<VzwSubscription>

    fun updateSubscription(subscription: VzwSubscription): Completable

    fun changePricingTier(groupId: String, tier: SubscriptionState.PricingTier): Completable

    fun getPricingTier(): Observable<SubscriptionState>

    /**
     * Returns no stream, so callers check isPricingTierChangeInProgress to see whether a started
     * change is still running.
     */
    fun startPricingTierChange(groupId: String, tier: SubscriptionState.PricingTier)

    fun isPricingTierChangeInProgress(): Boolean
}
