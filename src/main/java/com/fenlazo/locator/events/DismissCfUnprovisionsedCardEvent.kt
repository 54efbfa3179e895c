package com.fenlazo.locator.events

/**
 * Posted on the event bus: the content-filter setup card of that member was dismissed.
 */
data class DismissCfUnprovisionsedCardEvent(val userId: String?)
