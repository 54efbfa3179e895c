/*
 * Writes the user's PubNub auth key and the managed publish and subscribe keys from an overview
 * into the configuration it was built with.
 */
package com.fenlazo.locator.data.network.pubsub

import com.fenlazo.ring.commons.entities.Overview
import com.pubnub.api.PNConfiguration
import io.reactivex.functions.Consumer

/**
 * Consumer that sets the pubnub managed keys from an overview
 */
class ManagedKeysConsumer(private val config: PNConfiguration) : Consumer<Overview> {

    override fun accept(overview: Overview) {
        config.authKey = overview.me.pubnubAuthKey
        // If there is no managed key set, both keys become null, but the auth key is still set.
        config.publishKey = overview.systemInfo.pubnubManagedKeySet?.publishKey
        config.subscribeKey = overview.systemInfo.pubnubManagedKeySet?.subscribeKey
    }
}
