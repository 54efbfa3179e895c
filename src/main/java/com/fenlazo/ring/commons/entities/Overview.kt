package com.fenlazo.ring.commons.entities

/**
 * What the backend's overview call gives at start: the user, the system settings, the plan
 * (free until the backend reports otherwise), and the user's families with their members' users.
 */
data class Overview @JvmOverloads constructor(
        val me: Me,
        val systemInfo: SystemInfo,
        val subscriptionTier: SubscriptionState.PricingTier = SubscriptionState.PricingTier.FREE,
        val subscriptionFeatures: List<SubscriptionState.PremiumFeature> = emptyList(),
        val groups: List<Group> = emptyList(),
        val users: List<User> = emptyList()
)
