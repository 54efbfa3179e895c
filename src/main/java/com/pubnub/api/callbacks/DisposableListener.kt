/*
 * Lets disposing this object remove the wrapped listener from the PubNub client.
 */
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub

internal class DisposableListener(private val pubNub: PubNub, private val listener: Listener) : Disposable, Listener {
    override fun dispose() {
        pubNub.removeListener(listener)
    }
}
