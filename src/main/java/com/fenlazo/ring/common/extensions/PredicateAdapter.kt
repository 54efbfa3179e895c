/*
 * Wraps a Kotlin lambda as an RxJava Predicate over any nullable value.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.functions.Predicate

class PredicateAdapter(private val predicate: (t: Any?) -> Boolean): Predicate<Any?> {
    override fun test(t: Any?) = predicate(t)
}
