// Stand-in for the PubNub Kotlin SDK's listener types (not served). The Ring app's served client is
// pubnub-gson 4.x, whose listeners are SubscribeCallbacks: removeListener(Listener) removes a
// listener that is one, as the Kotlin SDK's member removes any listener it holds.
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub

interface Listener

fun PubNub.removeListener(listener: Listener) {
    if (listener is SubscribeCallback) {
        removeListener(listener as SubscribeCallback)
    }
}
