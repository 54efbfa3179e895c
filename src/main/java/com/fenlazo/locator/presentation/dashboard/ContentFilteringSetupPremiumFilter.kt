package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.SubscriptionState
import io.reactivex.functions.Function

/**
 *
 * Whether this account is on the premium tier.
 *
 */
internal object ContentFilteringSetupPremiumFilter : Function<SubscriptionState, Boolean> {
    /**
     * This maps rather than filters, so every tier other than PREMIUM yields false instead of
     * being dropped.
     */
    override fun apply(t: SubscriptionState): Boolean = t.currentTier == SubscriptionState.PricingTier.PREMIUM
}
