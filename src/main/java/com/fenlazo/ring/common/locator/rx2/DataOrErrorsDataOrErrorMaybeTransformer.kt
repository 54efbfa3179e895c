/*
 * Wraps each value as data, then asks WhereUtil.onErrorReturnWithTag under the tag "dataError" to
 * build an error item with DataOrErrorsToDataOrErrorOnMaybeError.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer

internal object DataOrErrorsDataOrErrorMaybeTransformer : MaybeTransformer<Any, DataOrError<Any>> {
    override fun apply(upstream: Maybe<Any>): Maybe<DataOrError<Any>> {
        // The mapping is applied before the error handler is attached, so failures thrown by the
        // mapper also reach that handler.
        return WhereUtil.onErrorReturnWithTag(
                upstream.map(DataOrErrorsToDataOrErrorOnMaybe),
                "dataError",
                DataOrErrorsToDataOrErrorOnMaybeError
        )
    }
}
