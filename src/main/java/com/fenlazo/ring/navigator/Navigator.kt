package com.fenlazo.ring.navigator

import android.content.Context
import javax.inject.Inject

/**
 * Takes the app from one place to another: it hands each action to the handler that declares the
 * action's class. The optional class passed along names the action that asked (a nested request).
 */
open class Navigator @Inject constructor(private val handlers: Set<@JvmSuppressWildcards ActionHandler>) {

    fun navigate(context: Context, action: Action<*>) = navigate(context, action, null)

    open fun navigate(context: Context, action: Action<*>, requestingActionClass: Class<out Action<*>>?) {
        val handler = handlers.firstOrNull { action.javaClass in it.getActions() }
                ?: throw IllegalArgumentException("No handler for ${action.javaClass.name}")
        handler.handleAction(context, action, requestingActionClass, this)
    }
}
