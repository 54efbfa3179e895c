/*
 * The error is checked first and thrown; otherwise the data is returned, and an instance with
 * neither throws NullPointerException.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOnObservable : Function<DataOrError<Any>, Any> {
    override fun apply(e: DataOrError<Any>): Any {
        return if (e.isError) throw e.error!! else e.data!!
    }
}
