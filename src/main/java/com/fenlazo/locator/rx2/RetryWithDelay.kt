/*
 * retryWhen handler: each error maps to a timer whose tick resubscribes upstream, until errors
 * exceed maxRetries and the error itself ends the stream.
 */
package com.fenlazo.locator.rx2

import com.fenlazo.ring.common.logging.Log
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: retries up to [maxRetries] times, [delay] apart; then passes the last error on.
 */
class RetryWithDelay(
        private val maxRetries: Int,
        private val delay: Long,
        private val unit: TimeUnit,
        private val tag: String
) : Function<Flowable<Throwable>, Publisher<*>> {
    /**
     * Never reset, so with maxRetries 2 the third error in this instance's lifetime propagates,
     * across resubscriptions and any shared use.
     */
    private var retries = 0

    override fun apply(errors: Flowable<Throwable>): Publisher<*> = errors.flatMap { error ->
        if (++retries <= maxRetries) {
            Log.d("$tag: retry $retries of $maxRetries in $delay $unit")
            Flowable.timer(delay, unit)
        } else {
            Flowable.error<Long>(error)
        }
    }
}
