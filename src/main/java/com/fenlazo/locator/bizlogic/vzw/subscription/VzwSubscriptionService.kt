package com.fenlazo.locator.bizlogic.vzw.subscription

import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription
import io.reactivex.a0
import io.reactivex.b
import io.reactivex.n_2
import io.reactivex.t

/**
 * Handles all subscription related operations.
 */
interface VzwSubscriptionService {
    fun getSubscription(groupId: String): n_2<VzwSubscription>

    fun getSubscriptionSingle(groupId: String): a0<VzwSubscription>

    fun updateSubscription(subscription: VzwSubscription): b

    /**
     * Unlike startPricingTierChange, this has no in-progress guard and sends no event.
     */
    fun changePricingTier(groupId: String, tier: SubscriptionState.PricingTier): b

    fun getPricingTier(): t<SubscriptionState>

    /**
     * Returns nothing; the implementation posts SubscriptionFinishedEvent with the outcome
     * instead.
     */
    fun startPricingTierChange(groupId: String, tier: SubscriptionState.PricingTier)

    /**
     * True while a change begun by startPricingTierChange has not finished.
     */
    fun isPricingTierChangeInProgress(): Boolean
}
