/*
 * Short-circuit AND for Rx chains: a false input yields false without touching other, and true
 * defers to other.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.Single
import io.reactivex.functions.Function

class AndFunction(private val other: Single<Boolean>) : Function<Boolean, Single<Boolean>> {
    override fun apply(b: Boolean): Single<Boolean> = if (b) other else Single.just(false)
}
