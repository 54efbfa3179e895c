/*
 * Predicate that lets items pass only among the first limit tested, and only if the lambda also
 * accepts them.
 */
package com.fenlazo.ring.common.extensions

import io.reactivex.functions.Predicate
import java.util.concurrent.atomic.AtomicInteger

class SkipPredicate(private val limit: Int, private val predicate: (t: Any?) -> Boolean): Predicate<Any?> {
    private val counter = AtomicInteger()
    /**
     * The counter rises on every call; with limit 2 the third and later calls return false without
     * calling predicate.
     */
    override fun test(t: Any?): Boolean = counter.getAndIncrement() < limit && predicate(t)
}
