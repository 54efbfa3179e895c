/*
 * RxJava filter predicate that lets true values through and drops false ones.
 */
package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.Predicate

/**
 *
 * Pass only true values.
 *
 */
internal object GeofenceAnomalyPassThrough : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
