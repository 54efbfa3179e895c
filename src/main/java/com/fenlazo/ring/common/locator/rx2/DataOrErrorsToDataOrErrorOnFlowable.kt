/*
 * Wraps any upstream value as a data-only DataOrError and never produces an error item.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOrErrorOnFlowable : Function<Any, DataOrError<Any>> {
    override fun apply(o: Any): DataOrError<Any> {
        return DataOrError.fromData(o)
    }
}
