package com.fenlazo.locator.data.network.pubsub.impl

/**
 * One channel group's subscription: how many streams use it, and the events that arrive on it.
 */
class SubscriptionState(val channelGroup: String) {
    var subscriptionCount = 0
        private set
    val eventSubject = EventSubject()

    fun incrementSubscriptionCount(): Int = ++subscriptionCount

    /** Never below zero. */
    fun decrementSubscriptionCount(): Int {
        if (subscriptionCount > 0) subscriptionCount--
        return subscriptionCount
    }
}
