package com.fenlazo.locator.bizlogic.auth.impl

import com.fenlazo.locator.data.network.pubsub.PubSubGateway
import javax.inject.Inject

/**
 * Leaves the user's PubNub channel group on both gateways (the events one and the primary one),
 * so that a signed-out app hears no more of the family's events.
 */
class PubNubResetter @Inject constructor(
        private val pubSubGateway: PubSubGateway,
        private val primaryGateway: PubSubGateway
) {
    fun reset(channelGroup: String?) {
        if (channelGroup.isNullOrEmpty()) return
        pubSubGateway.unsubscribeChannelGroup(channelGroup)
        if (primaryGateway !== pubSubGateway) primaryGateway.unsubscribeChannelGroup(channelGroup)
    }
}
