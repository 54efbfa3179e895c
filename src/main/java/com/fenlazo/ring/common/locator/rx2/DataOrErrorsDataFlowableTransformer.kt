/*
 * Hands the upstream straight to WhereUtil.toData; the items are typed Any, so nothing here checks
 * that they are DataOrError instances.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

/**
 * Transforms DataOrError items to their data
 */
internal object DataOrErrorsDataFlowableTransformer : FlowableTransformer<Any, Any> {
    override fun apply(upstream: Flowable<Any>): Flowable<Any> {
        return WhereUtil.toData(upstream)
    }
}
