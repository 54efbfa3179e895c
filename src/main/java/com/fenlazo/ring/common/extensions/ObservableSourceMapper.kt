/*
 * Module-internal copy of ObservableMapper's logic. Non-null mapper results become one-item
 * Observables, and null results become empty ones that vanish from flatMap output.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ObservableSourceMapper<T, R>(private val mapper: (T) -> R?) : Function<T, ObservableSource<out R>> {
    override fun apply(value: T): Observable<R> {
        return mapper(value)?.let {
            Observable.just(it)
        } ?: Observable.empty()
    }
}
