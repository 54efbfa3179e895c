package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOrErrorOnObservable : Function<Any, DataOrError<Any>> {
    override fun apply(o: Any): DataOrError<Any> {
        // The non-null Any parameter means isData is always true here.
        return DataOrError.fromData(o)
    }
}
