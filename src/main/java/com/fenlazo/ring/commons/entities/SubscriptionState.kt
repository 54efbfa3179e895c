package com.fenlazo.ring.commons.entities

/**
 * The family's plan: the pricing tier it is on now.
 */
data class SubscriptionState(val currentTier: PricingTier) {
    enum class PricingTier { FREE, PREMIUM }

    /** A feature that a plan includes. */
    enum class PremiumFeature

    val isPremium: Boolean
        get() = currentTier == PricingTier.PREMIUM
}
