package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOnMaybe : Function<DataOrError<Any>, Any> {
    override fun apply(e: DataOrError<Any>): Any {
        // Used by DataOrErrorsDataMaybeTransformer; error is checked first, so data is not read
        // then.
        return if (e.isError) throw e.error!! else e.data!!
    }
}
