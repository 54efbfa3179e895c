package com.fenlazo.ring.navigator

import android.app.Activity
import android.content.Context
import com.bluelinelabs.conductor.Controller

/**
 * An action handler that shows controllers: in the navigator activity when the context is one,
 * else in a new one of the class Beagle was set up with.
 */
abstract class BaseActionHandler : ActionHandler {

    @JvmOverloads
    fun showView(context: Context, controller: Controller, tag: String? = null) {
        if (context is NavigatorActivity) {
            context.pushController(controller, tag)
        } else {
            launch(context, controller)
        }
    }

    fun pushController(context: Context, controller: Controller) = showView(context, controller)

    fun navigate(context: Context, controller: Controller) = showView(context, controller)

    /** Shows the controller in a new navigator activity. */
    fun launch(context: Context, controller: Controller) {
        val activityClass = Beagle.activityClass ?: throw IllegalStateException("Beagle.init() was not called!")
        NavigatorActivity.launch(context, activityClass, controller)
    }
}

internal fun Context.newTaskIfNeeded(intent: android.content.Intent) {
    if (this !is Activity) {
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
