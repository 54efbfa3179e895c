// Stand-in for the PubNub Kotlin SDK's Disposable (not served): a handle whose dispose() ends what it holds.
package com.pubnub.api.callbacks

interface Disposable {
    fun dispose()
}
