package com.fenlazo.ring.common.locator.rx2

object DataOrErrorsToDataOrErrorOnMaybeError : (Throwable) -> DataOrError<Any> {
    override fun invoke(e: Throwable): DataOrError<Any> {
        // Error mapper handed to WhereUtil by DataOrErrorsDataOrErrorMaybeTransformer.
        return DataOrError.fromError(e)
    }
}
