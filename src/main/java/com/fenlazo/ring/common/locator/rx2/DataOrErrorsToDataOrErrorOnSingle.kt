package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOrErrorOnSingle : Function<Any, DataOrError<Any>> {
    override fun apply(o: Any): DataOrError<Any> {
        // Used as the success mapper in DataOrErrorsDataOrErrorSingleTransformer.
        return DataOrError.fromData(o)
    }
}
