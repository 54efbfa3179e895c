package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer

internal object DataOrErrorsDataOrErrorMaybeTransformer1 : MaybeTransformer<Any, DataOrError<Any>> {
    override fun apply(upstream: Maybe<Any>): Maybe<DataOrError<Any>> {
        // Success values are wrapped as data; failures are passed to WhereUtil with the error
        // mapper.
        return WhereUtil.onErrorReturnWithTag(
                upstream.map(DataOrErrorsToDataOrError7),
                "dataError",
                DataOrErrorsToDataOrError8
        )
    }
}
