/*
 * Wraps a Kotlin (Any) -> Any lambda as an RxJava Function.
 */
package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.Function

class FunctionAdapter(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
