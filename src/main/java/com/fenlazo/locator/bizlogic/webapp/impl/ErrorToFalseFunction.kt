/*
 * Maps any Throwable to false, so a stream error becomes a plain negative result.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.functions.Function

class ErrorToFalseFunction : Function<Throwable, Boolean> {
    override fun apply(e: Throwable): Boolean {
        return false
    }
}
