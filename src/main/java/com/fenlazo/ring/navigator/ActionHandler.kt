package com.fenlazo.ring.navigator

import android.content.Context

/**
 * Goes to the places of the action classes it declares.
 */
interface ActionHandler {
    fun getActions(): Set<Class<out Action<*>>>

    fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator)
}
