package com.fenlazo.ring.common.locator.rx2

import com.fenlazo.android_location.WhereUtil
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Transforms Object to DataOrError<Object>
 */
internal object DataOrErrorsDataOrErrorObservableTransformer1 : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        // Typed Any both ways, so nothing here checks what upstream emits.
        return WhereUtil.toDataOrError(upstream)
    }
}
