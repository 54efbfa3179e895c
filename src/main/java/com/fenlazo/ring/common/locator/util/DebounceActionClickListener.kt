/*
 * Compares elapsed realtime, which ignores wall-clock changes, with the last click it accepted.
 */
package com.fenlazo.ring.common.locator.util

import android.os.SystemClock
import android.view.View
import io.reactivex.functions.Action

/**
 * Runs [action] on a click, and ignores further clicks for [debounceMillis] after it.
 */
class DebounceActionClickListener @JvmOverloads constructor(
        private val debounceMillis: Int = DEFAULT_DEBOUNCE_MILLIS,
        private val action: Action
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // A lastClick of 0 means no click yet, so the first click always runs. With 500 ms, clicks
        // at 1000, 1300 and 1600 run the action at 1000 and 1600; the one at 1300 is dropped and
        // doesn't move the window.
        if (lastClick != 0L && now - lastClick < debounceMillis) {
            return
        }
        lastClick = now
        action.run()
    }

    companion object {
        const val DEFAULT_DEBOUNCE_MILLIS = 500
    }
}
