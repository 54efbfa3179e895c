/*
 * Both transformers check the network inside defer, so the check runs at each subscription, not
 * when the transformer is applied. A stream built early and subscribed later sees the network as
 * it is at that later moment.
 */
package com.fenlazo.ring.common.locator.rx2

import android.content.Context
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.io.IOException

/**
 * Fails a call at once with [NoConnectivityException] when the device has no network, instead
 * of letting it time out.
 */
object Rx2Connectivity {

    /**
     * Extends IOException, so handlers that catch network IO errors catch this too.
     */
    class NoConnectivityException : IOException("No network connection")

    @JvmStatic
    fun checkConnection(context: Context): CompletableTransformer = CompletableTransformer { upstream ->
        Completable.defer { if (ConnectivityHelper.isConnected(context)) upstream else Completable.error(NoConnectivityException()) }
    }

    /**
     * Without a network the upstream is never subscribed, so its request doesn't start.
     */
    @JvmStatic
    fun <T> connectivityTransformer(context: Context): SingleTransformer<T, T> = SingleTransformer { upstream ->
        Single.defer { if (ConnectivityHelper.isConnected(context)) upstream else Single.error<T>(NoConnectivityException()) }
    }
}
