package com.fenlazo.ring.navigator.internal

import android.content.Context
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.ActionHandler
import com.fenlazo.ring.navigator.Beagle
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.NestedAction

/**
 * The navigator: it hands each action to the handler that declares the action's class, asking the
 * custom handlers (a flavour's own) before the base ones, and tells Beagle's action listener.
 */
class DelegatingNavigator(
        private val handlers: Set<@JvmSuppressWildcards ActionHandler>,
        private val customHandlers: Set<@JvmSuppressWildcards ActionHandler>
) : Navigator() {

    override fun navigate(context: Context, action: Action<*>, requestingActionClass: Class<out Action<*>>?) {
        val handler = customHandlers.firstOrNull { action.javaClass in it.getActions() }
                ?: handlers.firstOrNull { action.javaClass in it.getActions() }
                // a card whose module this app lacks leaves its holder empty; a screen must have a handler
                ?: if (action is NestedAction<*>) { Log.w("No handler for ${action.javaClass.name}"); return }
                else throw IllegalArgumentException("No handler for ${action.javaClass.name}")
        Beagle.actionListener?.let { if (action is NestedAction<*>) it.onNestedAction(action) else it.onAction(action) }
        handler.handleAction(context, action, requestingActionClass, this)
    }
}
