package com.fenlazo.ring.commons.base

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

/**
 * Factory for producing [RouterTransaction]s with the given change handlers.
 */
object AnimatedTransitionFactory {

    /**
     * Creates a transaction for the given controller.
     *
     * @param primaryHandler    the push change handler, also used for popping unless [secondaryHandler] is given;
     *                          defaults to [HorizontalChangeHandler]
     * @param secondaryHandler  the pop change handler
     * @param tag               the transaction tag
     */
    @JvmStatic
    @JvmOverloads
    fun createTransaction(controller: Controller, primaryHandler: ControllerChangeHandler? = null, secondaryHandler: ControllerChangeHandler? = null, tag: String? = null): RouterTransaction {
        // Each call without a handler creates its own HorizontalChangeHandler, so transactions never share a
        // default.
        val pushChangeHandler = primaryHandler ?: HorizontalChangeHandler()
        val builder = RouterTransaction.with(controller)
        builder.tag(tag)
        builder.pushChangeHandler(pushChangeHandler)
        // The same instance serves both directions when no pop handler is passed.
        builder.popChangeHandler(secondaryHandler ?: pushChangeHandler)
        return builder
    }

}
