/*
 * Turns a Throwable into an error-only DataOrError whose data is always null.
 */
package com.fenlazo.ring.common.locator.rx2

object DataOrErrorsToDataOrErrorOnObservableError : (Throwable) -> DataOrError<Any> {
    override fun invoke(e: Throwable): DataOrError<Any> {
        return DataOrError.fromError(e)
    }
}
