/*
 * Inverts each Boolean passed to this RxJava mapping function, so true becomes false.
 */
package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.Function

/**
 *
 * Negate a Boolean.
 *
 */
internal object ExtraContentNegate : Function<Boolean, Boolean> {
    override fun apply(t: Boolean): Boolean = !t
}
