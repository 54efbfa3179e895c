package com.fenlazo.locator.events

/**
 * Posted on the event bus: the premium upsell card of that member was dismissed.
 */
data class DismissUpsellPremiumCardEvent(val userId: String?)
