package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.ring.common.logging.Log
import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.functions.Action
import java.util.concurrent.TimeoutException

/**
 * Small Rx helpers of the Ring app. The progress transformers report a failed stream to the
 * [IProgressIndicator]: with the given message, or the error's own when there is none.
 */
object Rx2Functions {

    private fun report(indicator: IProgressIndicator, message: String?, error: Throwable, showTimeoutError: Boolean = true) {
        if (error is TimeoutException && !showTimeoutError) return
        indicator.showMessage(message ?: error.message)
    }

    @JvmStatic
    fun <T> flowableProgress(indicator: IProgressIndicator, message: String?) =
            FlowableTransformer<T, T> { it.doOnError { e -> report(indicator, message, e) } }

    @JvmStatic
    fun <T> maybeProgress(indicator: IProgressIndicator, message: String?) =
            MaybeTransformer<T, T> { it.doOnError { e -> report(indicator, message, e) } }

    @JvmStatic
    fun <T> observableProgress(indicator: IProgressIndicator, message: String?) =
            ObservableTransformer<T, T> { it.doOnError { e -> report(indicator, message, e) } }

    @JvmStatic
    fun <T> singleProgress(indicator: IProgressIndicator, message: String?) =
            SingleTransformer<T, T> { it.doOnError { e -> report(indicator, message, e) } }

    @JvmStatic
    fun completableProgress(indicator: IProgressIndicator, message: String?, showTimeoutError: Boolean) =
            CompletableTransformer { it.doOnError { e -> report(indicator, message, e, showTimeoutError) } }

    /** Runs the action; an exception from it is logged and goes no further. */
    @JvmStatic
    fun runSafely(action: Action) {
        try {
            action.run()
        } catch (e: Exception) {
            Log.e(e, "action failed")
        }
    }

    @JvmStatic fun run(action: Action) = runSafely(action)
    @JvmStatic fun runAction(action: Action) = runSafely(action)
    @JvmStatic fun execute(action: Action) = runSafely(action)

    /** Runs the action on the main thread. */
    @JvmStatic
    fun runOnMainThread(action: Action) {
        Rx2Schedulers.ui().scheduleDirect { runSafely(action) }
    }
}
