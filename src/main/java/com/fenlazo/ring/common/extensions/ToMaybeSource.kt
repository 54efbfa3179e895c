/*
 * Builds a Maybe from a fixed value: a non-null value goes to onSuccess with an unchecked cast to
 * T.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class ToMaybeSource<T>(private val value: Any?): MaybeOnSubscribe<T> {
    override fun subscribe(s: MaybeEmitter<T>) {

        value?.let {
            @Suppress("UNCHECKED_CAST")
            s.onSuccess(it as T)
        }
        // After onSuccess the Maybe is already terminated, so this completes it empty only when
        // value was null.
        s.onComplete()
    }
}
