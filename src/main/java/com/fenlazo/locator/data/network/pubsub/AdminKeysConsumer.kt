/*
 * Copies the user's PubNub auth key and the admin publish and subscribe keys from an overview into
 * the shared PubNub configuration.
 */
package com.fenlazo.locator.data.network.pubsub

import com.fenlazo.ring.commons.entities.Overview
import com.pubnub.api.PNConfiguration
import io.reactivex.functions.Consumer

/**
 * Consumer that sets the pubnub admin keys from an overview
 */
class AdminKeysConsumer(private val config: PNConfiguration) : Consumer<Overview> {

    override fun accept(overview: Overview) {
        config.authKey = overview.me.pubnubAuthKey
        // If the overview has no admin key set, both keys become null and any earlier values are
        // cleared.
        config.publishKey = overview.systemInfo.pubnubAdminKeySet?.publishKey
        config.subscribeKey = overview.systemInfo.pubnubAdminKeySet?.subscribeKey
    }
}
