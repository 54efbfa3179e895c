package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOrError5 : Function<Any, DataOrError<Any>> {
    override fun apply(o: Any): DataOrError<Any> {
        // Used as the success mapper in DataOrErrorsDataOrErrorSingleTransformer1.
        return DataOrError.fromData(o)
    }
}
