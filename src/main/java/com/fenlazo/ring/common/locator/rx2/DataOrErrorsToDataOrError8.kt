package com.fenlazo.ring.common.locator.rx2

object DataOrErrorsToDataOrError8 : (Throwable) -> DataOrError<Any> {
    override fun invoke(e: Throwable): DataOrError<Any> {
        // Error mapper handed to WhereUtil by DataOrErrorsDataOrErrorMaybeTransformer1.
        return DataOrError.fromError(e)
    }
}
