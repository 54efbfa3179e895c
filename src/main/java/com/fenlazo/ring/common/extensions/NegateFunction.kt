/*
 * Stateless singleton that inverts each Boolean, so true maps to false.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.functions.Function

object NegateFunction : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean = !b
}
