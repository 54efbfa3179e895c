package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.BiFunction

/**
 * If @p second is not error then forward second but if it is error then select first
 */
object DataOrErrorsAtLeastFirstOrErrorOnObservable : BiFunction<DataOrError<Any>, DataOrError<Any>, DataOrError<Any>> {
    /**
     * When both are errors, first's error is kept and second's is dropped.
     */
    override fun apply(
            first: DataOrError<Any>,
            second: DataOrError<Any>
    ): DataOrError<Any> = if (!second.isError) second else first
}
