/*
 * The Observable form hands the whole job to WhereUtil.atLeastFirstOrError and does not build a
 * scan chain here, unlike the Flowable transformer.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

internal object DataOrErrorsAtLeastFirstOrErrorObservableTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return WhereUtil.atLeastFirstOrError(upstream)
    }
}
