package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.SubscriptionState
import io.reactivex.functions.Function

/**
 *
 * Whether this account is on the premium tier.
 *
 */
internal object LastCheckinPremiumFilter : Function<SubscriptionState, Boolean> {
    /**
     * Every tier other than PREMIUM yields false, and items are mapped, never dropped.
     */
    override fun apply(t: SubscriptionState): Boolean = t.currentTier == SubscriptionState.PricingTier.PREMIUM
}
