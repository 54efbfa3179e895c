/*
 * Short-circuit OR: a true input yields true at once without using other, and false defers to
 * other's result.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.Single
import io.reactivex.functions.Function

class OrFunction(private val other: Single<Boolean>) : Function<Boolean, Single<Boolean>> {
    override fun apply(b: Boolean): Single<Boolean> = if (b) Single.just(true) else other
}
