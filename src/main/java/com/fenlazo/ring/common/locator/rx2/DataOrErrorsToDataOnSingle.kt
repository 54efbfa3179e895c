package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOnSingle : Function<DataOrError<Any>, Any> {
    override fun apply(e: DataOrError<Any>): Any {
        // Used by DataOrErrorsDataSingleTransformer; an empty instance fails with
        // NullPointerException.
        return if (e.isError) throw e.error!! else e.data!!
    }
}
