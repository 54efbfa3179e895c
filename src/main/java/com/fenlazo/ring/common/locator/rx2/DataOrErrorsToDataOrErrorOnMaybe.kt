package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOrErrorOnMaybe : Function<Any, DataOrError<Any>> {
    override fun apply(o: Any): DataOrError<Any> {
        // Success mapper for DataOrErrorsDataOrErrorMaybeTransformer; wraps every value as data.
        return DataOrError.fromData(o)
    }
}
