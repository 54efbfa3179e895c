/*
 * Delegates to WhereUtil.toDataOrError and narrows the output type to DataOrError<Any>, so
 * downstream operators receive wrapped items rather than raw values.
 */
package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Transforms Object to DataOrError<Object>
 */
internal object DataOrErrorsDataOrErrorObservableTransformer : ObservableTransformer<Any, DataOrError<Any>> {
    override fun apply(upstream: Observable<Any>): Observable<DataOrError<Any>> {
        return WhereUtil.toDataOrError(upstream)
    }
}
