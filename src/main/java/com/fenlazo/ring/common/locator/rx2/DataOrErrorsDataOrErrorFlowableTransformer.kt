/*
 * Delegates to WhereUtil.toDataOrError and narrows the output type to DataOrError<Any>, so
 * downstream operators receive wrapped items rather than raw values.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

/**
 * Transforms Object to DataOrError<Object>
 */
internal object DataOrErrorsDataOrErrorFlowableTransformer : FlowableTransformer<Any, DataOrError<Any>> {
    override fun apply(upstream: Flowable<Any>): Flowable<DataOrError<Any>> {
        return WhereUtil.toDataOrError(upstream)
    }
}
