/*
 * Checks the transformer that handles an error differently depending on whether data came first.
 * If data came before the error, the last item is emitted again and the stream completes. If the
 * error comes before any item, it passes through.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.Observable
import org.junit.Test
import java.io.IOException

class DataOrErrorsTest {

    @Test
    fun errorAfterFirstItemKeepsTheLastGoodItem() {
        // Expected output: a, then b, then b repeated in place of the error.
        Observable.just<Any>("a", "b").concatWith(Observable.error(IOException("offline")))
                .compose(DataOrErrors.atLeastFirstOrErrorObservableTransformer())
                .test()
                .assertValues("a", "b", "b")
                .assertComplete()
    }

    @Test
    fun errorBeforeAnyItemFails() {
        // With nothing to fall back on, the IOException reaches the subscriber.
        Observable.error<Any>(IOException("offline"))
                .compose(DataOrErrors.atLeastFirstOrErrorObservableTransformer())
                .test()
                .assertError(IOException::class.java)
    }
}
