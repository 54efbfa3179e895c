/*
 * Adapts a Throwable-to-value handler into an RxJava Function by passing the error, handler and
 * tag to WhereUtil.logErrorAndReturn and returning its result.
 */
package com.fenlazo.ring.common.extensions

import com.fenlazo.android_location.WhereUtil
import io.reactivex.functions.Function

class ErrorReturnLoggedFunction<T, R>(private val handler: (Throwable) -> T?, private val tag: String): Function<Throwable, T> {
    override fun apply(err: Throwable): T? {
        return WhereUtil.logErrorAndReturn(handler, err, tag)
    }
}
