package com.fenlazo.ring.common.locator.util

import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Watches a view click and filters the clicks based on time of click
 * Here we are looking for at least 10 rapid clicks during a window of 20 seconds
 * If there are 10 rapid clicks, but they happen over a long period (i.e. 60 seconds), then they don't count.
 * You have to be fast
 *
 * Once we get enough "touches", we fire the filtered touch with a debounce.
 * It's unfilteredtouch -> filter -> debounce -> action
 *
 * Action is a boolean - in this case always true, but if we ever need the touch, we have it
 */
object SecretClickCounter {
    val windowMillis = TimeUnit.SECONDS.toMillis(20)


    fun startListening(view: View): Observable<Boolean> {
        // buffer(10, 1) emits the last 10 click times on every click from the 10th on. The
        // debounce turns a long burst of matching windows into a single true, sent 3 seconds after
        // they stop.
        val taps = view.clicks()
                .map { System.currentTimeMillis() }
                .buffer(10, 1)
                .filter { (it.last() - it.first()) < windowMillis }
                .debounce(3, TimeUnit.SECONDS)
                .map { true } //translate to action
        return taps
    }
}
