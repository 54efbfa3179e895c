package com.fenlazo.ring.navigator

import android.app.Activity
import android.content.Context
import com.bluelinelabs.conductor.Controller

/**
 * An action handler that shows controllers: in the navigator activity when the context is one,
 * else in a new one of the class Beagle was set up with.
 */
abstract class BaseActionHandler : ActionHandler {

    fun showView(context: Context, controller: Controller) {
        if (context is NavigatorActivity) {
            context.pushController(controller, null)
        } else {
            val activityClass = Beagle.activityClass ?: throw IllegalStateException("Beagle.init() was not called!")
            NavigatorActivity.launch(context, activityClass, controller)
        }
    }

    fun pushController(context: Context, controller: Controller) = showView(context, controller)
}

internal fun Context.newTaskIfNeeded(intent: android.content.Intent) {
    if (this !is Activity) {
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
