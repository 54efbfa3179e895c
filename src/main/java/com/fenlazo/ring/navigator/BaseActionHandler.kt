package com.fenlazo.ring.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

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

    /** Shows the controller with these change handlers (in a new navigator activity when the context is none). */
    fun showView(context: Context, controller: Controller, pushHandler: ControllerChangeHandler?,
                 popHandler: ControllerChangeHandler?, tag: String?) {
        if (context is NavigatorActivity) {
            context.pushController(controller, pushHandler, popHandler, tag)
        } else {
            launch(context, controller)
        }
    }

    fun pushController(context: Context, controller: Controller) = showView(context, controller)

    fun navigateWithOptions(context: Context, controller: Controller) = showView(context, controller)

    fun navigate(context: Context, controller: Controller) = showView(context, controller)

    fun pushView(context: Context, controller: Controller) = showView(context, controller)

    fun navigateTo(context: Context, controller: Controller) = showView(context, controller)

    /** Shows the controller in place of the top one (in a new navigator activity when the context is none). */
    fun replaceView(context: Context, controller: Controller) {
        if (context is NavigatorActivity) {
            context.replaceController(controller, null)
        } else {
            launch(context, controller)
        }
    }

    /** Shows a new controller of that class (made with its no-argument constructor). */
    fun showViewClass(context: Context, controllerClass: Class<out Controller>) =
            showView(context, controllerClass.newInstance())

    fun startIntent(context: Context, intent: Intent) {
        context.newTaskIfNeeded(intent)
        context.startActivity(intent)
    }

    /**
     * Called once the handler has shown what the action asked for: an activity that only routed
     * the action (a splash, a deep-link trampoline), not a navigator activity, is closed.
     */
    open fun onNavigated(context: Context) {
        if (context is Activity && context !is NavigatorActivity) {
            context.finish()
        }
    }

    /** Shows the view as showView does. */
    fun navigateToView(context: Context, controller: Controller) = showView(context, controller)

    /** Shows a new view of that class (its no-argument constructor) in a new navigator activity. */
    fun startActivityForView(context: Context, viewClass: Class<out Controller>) = launch(context, viewClass.newInstance())

    /** Closes the activity that asked for the action (nothing when the context is no activity). */
    fun finishActivity(context: Context) {
        (context as? Activity)?.finish()
    }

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
