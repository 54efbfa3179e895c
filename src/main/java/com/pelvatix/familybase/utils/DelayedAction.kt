package com.pelvatix.familybase.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs an action after a delay, in a scope that cancels it when its owner ends. */
object DelayedAction {
    fun runAfter(delayMillis: Long, scope: CoroutineScope, action: () -> Unit) {
        scope.launch {
            delay(delayMillis)
            action()
        }
    }
}
