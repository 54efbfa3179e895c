package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOrError7 : Function<Any, DataOrError<Any>> {
    override fun apply(o: Any): DataOrError<Any> {
        // Success mapper for DataOrErrorsDataOrErrorMaybeTransformer1; wraps every value as data.
        return DataOrError.fromData(o)
    }
}
