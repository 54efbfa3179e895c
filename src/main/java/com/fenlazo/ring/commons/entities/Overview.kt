package com.fenlazo.ring.commons.entities

/**
 * What the backend's overview call gives at start: the user, the system settings and the plan
 * (free until the backend reports otherwise).
 */
data class Overview @JvmOverloads constructor(
        val me: Me,
        val systemInfo: SystemInfo,
        val subscriptionTier: SubscriptionState.PricingTier = SubscriptionState.PricingTier.FREE,
        val subscriptionFeatures: List<SubscriptionState.PremiumFeature> = emptyList()
)
