/*
 * An error item fails the Single with its Throwable, and a data item succeeds with its value.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.Single
import io.reactivex.SingleTransformer

internal object DataOrErrorsDataSingleTransformer : SingleTransformer<DataOrError<Any>, Any> {
    override fun apply(upstream: Single<DataOrError<Any>>): Single<Any> {
        return upstream.map(DataOrErrorsToDataOnSingle)
    }
}
