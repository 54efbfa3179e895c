/*
 * A PubNub target that is either one channel or one channel group.
 */
package com.fenlazo.locator.data.network.pubsub

import com.pubnub.api.builder.PubSubBuilder

sealed class PubSubDestination(val id: String) {
    class Channel(id: String): PubSubDestination(id) {
        override fun applyTo(builder: PubSubBuilder): PubSubBuilder = builder.channels(listOf(id))
    }
    class ChannelGroup(id: String): PubSubDestination(id) {
        override fun applyTo(builder: PubSubBuilder): PubSubBuilder = builder.channelGroups(listOf(id))
    }

    /**
     * Adds id to the builder as a one-item list and returns that builder, so calls can be chained.
     */
    abstract fun applyTo(builder: PubSubBuilder): PubSubBuilder
}
