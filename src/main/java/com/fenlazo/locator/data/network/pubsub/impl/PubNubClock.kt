/*
 * Reports the time from the PubNub server's clock, and uses device time until a sync succeeds. A
 * sync stores server time minus time since boot as an offset. Each read then adds the current time
 * since boot, so reads after that need no network call.
 */
package com.fenlazo.locator.data.network.pubsub.impl

import android.os.SystemClock
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.util.android.time.Clock
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.util.android.FenlaZoApplication
import com.pubnub.api.PubNub
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Retrieves current system time from PubNub
 */
class PubNubClock(pubnub: PubNub) : Clock {

    /** Time sync is scheduled once in constructor and again whenever the time is requested before it is set. */
    private val timeSync = Observable.create<Long> { emitter ->
        Log.debug("determining time from pubnub server")
        // publish and refCount let overlapping syncs share one request. The timeout ends a stalled
        // sync with no value instead of an error.
        val request = pubnub.time()
        WhereUtil.asyncWhere(request) { result, status ->
            if (!status.isError && result != null) {
                // Timetokens count 100-nanosecond units, so 15000000000000000 becomes
                // 1500000000000 ms.
                val timeMillis = result.timetoken / 10000L
                // Using elapsedRealtime keeps the result from shifting when the device's wall
                // clock is changed.
                lastOffsetMillis = timeMillis - SystemClock.elapsedRealtime()
                Log.debug("time set. Device booted at $lastOffsetMillis millis since epoch")
                emitter.onNext(lastOffsetMillis)
            } else {
                Log.warn("Unable to retrieve time from pubnub $status")
                emitter.onError(status.errorData.throwable)
            }
        }
    }.subscribeOn(Rx2Schedulers.io()).doOnError(WhereUtil.logged("PubNubClock"))
            .timeout(SYNC_INTERVAL_SECONDS, TimeUnit.SECONDS, Observable.empty<Long>())
            .publish()
            .refCount(SYNC_INTERVAL_SECONDS, TimeUnit.SECONDS)

    private var lastOffsetMillis = -1L

    /**
     * This block sits after lastOffsetMillis, so the -1 initializer runs before any sync can write
     * the offset.
     */
    init {
        scheduleSync()
    }

    override fun currentMillis(): Long {
        return if (lastOffsetMillis > 0) {
            lastOffsetMillis + SystemClock.elapsedRealtime()
        } else {
            scheduleSync()
            Log.debug("Pubnub time not set, falling back to device time")
            System.currentTimeMillis()
        }
    }

    private fun scheduleSync() {
        timeSync.firstElement().subscribeBy(onError = ::logSyncError)
    }

    /**
     * Failures while online are logged as errors, and failures while offline only as warnings.
     */
    private fun logSyncError(e: Throwable) {
        if (ConnectivityHelper.isConnected(FenlaZoApplication.getAppContext())) {
            Log.error(e, "Error syncing clock when internet is active")
        } else {
            Log.warn("Error syncing clock because internet is off")
        }
    }

    companion object {
        private const val SYNC_INTERVAL_SECONDS = 10L
    }
}
