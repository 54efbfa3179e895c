package com.fenlazo.ring.navigator

import android.content.Context

/**
 * Takes the app from one place to another. The optional class passed along names the action that
 * asked for this one (a nested request).
 */
abstract class Navigator {

    fun navigate(context: Context, action: Action<*>) = navigate(context, action, null)

    abstract fun navigate(context: Context, action: Action<*>, requestingActionClass: Class<out Action<*>>?)
}
