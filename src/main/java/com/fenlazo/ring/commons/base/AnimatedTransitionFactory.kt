package com.fenlazo.ring.commons.base

import h.g.a.c
import h.g.a.e
import h.g.a.l_2

/**
 * Factory for producing [l_2]s with the given change handlers.
 */
object AnimatedTransitionFactory {

    /**
     * Creates a transaction for the given controller.
     *
     * @param primaryHandler    the push change handler, also used for popping unless [secondaryHandler] is given;
     *                          defaults to [h.g.a.m.c]
     * @param secondaryHandler  the pop change handler
     * @param tag               the transaction tag
     */
    @JvmStatic
    fun createTransaction(controller: c, primaryHandler: e? = null, secondaryHandler: e? = null, tag: String? = null): l_2 {
        // Each call without a handler creates its own h.g.a.m.c, so transactions never share a
        // default.
        val pushChangeHandler = primaryHandler ?: h.g.a.m.c()
        val builder = l_2(controller)
        builder.a(tag)
        builder.b(pushChangeHandler)
        // The same instance serves both directions when no pop handler is passed.
        builder.a(secondaryHandler ?: pushChangeHandler)
        return builder
    }

}
