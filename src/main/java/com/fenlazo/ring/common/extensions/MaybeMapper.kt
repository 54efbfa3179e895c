/*
 * Turns a nullable-returning mapper into a Function yielding a MaybeSource. Non-null results
 * become Maybe.just and null becomes Maybe.empty, so nulls are dropped instead of erroring.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class MaybeMapper<T, R>(private val mapper: (T) -> R?) : Function<T, MaybeSource<out R>?> {
    override fun apply(value: T): Maybe<R> {
        return mapper(value)?.let {
            Maybe.just(it)
        } ?: Maybe.empty()
    }
}
