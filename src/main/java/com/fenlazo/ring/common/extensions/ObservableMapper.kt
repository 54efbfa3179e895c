/*
 * Turns a nullable-returning mapper into a flatMap Function. A non-null result is emitted as a
 * one-item Observable, while null yields Observable.empty, so that element is skipped.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ObservableMapper<T, R>(private val mapper: (T) -> R?) : Function<T, ObservableSource<out R>> {
    override fun apply(value: T): Observable<R> {
        return mapper(value)?.let {
            Observable.just(it)
        } ?: Observable.empty()
    }
}
