package com.fenlazo.ring.commons.entities

/**
 * The family's plan: the pricing tier it is on now and the premium features it includes.
 */
data class SubscriptionState @JvmOverloads constructor(val currentTier: PricingTier, val features: List<PremiumFeature> = emptyList()) {

    /** The plan the overview reports. */
    constructor(overview: Overview) : this(overview.subscriptionTier, overview.subscriptionFeatures)

    enum class PricingTier { FREE, PREMIUM }

    /** A feature that a plan includes. */
    enum class PremiumFeature

    val isPremium: Boolean
        get() = currentTier == PricingTier.PREMIUM
}
