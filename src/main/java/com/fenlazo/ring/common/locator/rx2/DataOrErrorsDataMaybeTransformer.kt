/*
 * Unwraps with DataOrErrorsToDataOnMaybe, so an error item becomes an onError signal, while an
 * empty Maybe stays empty because map is never called.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.Maybe
import io.reactivex.MaybeTransformer

internal object DataOrErrorsDataMaybeTransformer : MaybeTransformer<DataOrError<Any>, Any> {
    override fun apply(upstream: Maybe<DataOrError<Any>>): Maybe<Any> {
        return upstream.map(DataOrErrorsToDataOnMaybe)
    }
}
