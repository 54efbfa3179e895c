/*
 * Wraps items with WhereUtil.toDataOrError, scans them with
 * DataOrErrorsAtLeastFirstOrErrorOnFlowable so an error item repeats the previous result, then
 * unwraps with WhereUtil.toData.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

internal object DataOrErrorsAtLeastFirstOrErrorFlowableTransformer : FlowableTransformer<Any, Any> {
    override fun apply(upstream: Flowable<Any>): Flowable<Any> {
        // scan emits the first item unchanged, so an error there is kept; for example, data A, an
        // error, then data B yields A, A, B.
        return WhereUtil.toData(
                WhereUtil.toDataOrError(upstream)
                        .scan(DataOrErrorsAtLeastFirstOrErrorOnFlowable)
        )
    }
}
