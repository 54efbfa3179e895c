/*
 * Hands the upstream straight to WhereUtil.toData; the items are typed Any, so nothing here checks
 * that they are DataOrError instances.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Transforms DataOrError items to their data
 */
internal object DataOrErrorsDataObservableTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return WhereUtil.toData(upstream)
    }
}
