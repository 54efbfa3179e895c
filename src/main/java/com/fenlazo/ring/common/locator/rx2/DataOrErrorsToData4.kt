package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToData4 : Function<DataOrError<Any>, Any> {
    override fun apply(e: DataOrError<Any>): Any {
        // Used by DataOrErrorsDataMaybeTransformer1; error is checked first, so data is not read
        // then.
        return if (e.isError) throw e.error!! else e.data!!
    }
}
