/*
 * Throws the item's error if one is present, else returns its data; an instance holding neither
 * throws NullPointerException.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.Function

object DataOrErrorsToDataOnFlowable : Function<DataOrError<Any>, Any> {
    override fun apply(e: DataOrError<Any>): Any {
        return if (e.isError) throw e.error!! else e.data!!
    }
}
