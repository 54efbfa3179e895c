package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.SubscriptionState

/**
 * Posted on the event bus when a requested plan (pricing tier) change has finished.
 */
data class SubscriptionFinishedEvent(val success: Boolean, val tier: SubscriptionState.PricingTier)
