package com.fenlazo.ring.common.locator.rx2

import io.reactivex.functions.BiFunction

/**
 * If @p second is not error then forward second but if it is error then select first
 */
object DataOrErrorsAtLeastFirstOrErrorOnFlowable : BiFunction<DataOrError<Any>, DataOrError<Any>, DataOrError<Any>> {
    /**
     * As a scan accumulator, an error never replaces the previous result.
     */
    override fun apply(
            first: DataOrError<Any>,
            second: DataOrError<Any>
    ): DataOrError<Any> = if (!second.isError) second else first
}
