package com.fenlazo.ring.common.locator.rx2

object DataOrErrorsToDataOrError6 : (Throwable) -> DataOrError<Any> {
    override fun invoke(e: Throwable): DataOrError<Any> {
        // Error mapper passed to WhereUtil by DataOrErrorsDataOrErrorSingleTransformer1.
        return DataOrError.fromError(e)
    }
}
