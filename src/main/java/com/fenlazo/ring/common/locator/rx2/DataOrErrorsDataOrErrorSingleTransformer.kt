package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Single
import io.reactivex.SingleTransformer

internal object DataOrErrorsDataOrErrorSingleTransformer : SingleTransformer<Any, DataOrError<Any>> {
    override fun apply(upstream: Single<Any>): Single<DataOrError<Any>> {
        // Map runs first, so a failure in DataOrErrorsToDataOrErrorOnSingle also reaches WhereUtil's
        // error handler.
        return WhereUtil.onErrorReturnWithTag(
                upstream.map(DataOrErrorsToDataOrErrorOnSingle),
                "dataError",
                DataOrErrorsToDataOrErrorOnSingleError
        )
    }
}
