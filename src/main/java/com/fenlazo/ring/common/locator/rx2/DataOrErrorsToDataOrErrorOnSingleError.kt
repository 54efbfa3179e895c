package com.fenlazo.ring.common.locator.rx2

object DataOrErrorsToDataOrErrorOnSingleError : (Throwable) -> DataOrError<Any> {
    override fun invoke(e: Throwable): DataOrError<Any> {
        // Error mapper passed to WhereUtil by DataOrErrorsDataOrErrorSingleTransformer.
        return DataOrError.fromError(e)
    }
}
