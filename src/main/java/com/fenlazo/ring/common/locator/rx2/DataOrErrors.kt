/*
 * Exposes the two at-least-first-or-error transformers as static methods for Java callers. Each
 * method returns one shared object, not a new transformer.
 */
package com.fenlazo.ring.common.locator.rx2

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer

/**
 * The [DataOrError] stream transformers for callers outside this package.
 */
object DataOrErrors {
    @JvmStatic
    fun atLeastFirstOrErrorObservableTransformer(): ObservableTransformer<Any, Any> = DataOrErrorsAtLeastFirstOrErrorObservableTransformer

    @JvmStatic
    fun atLeastFirstOrErrorFlowableTransformer(): FlowableTransformer<Any, Any> = DataOrErrorsAtLeastFirstOrErrorFlowableTransformer
}
