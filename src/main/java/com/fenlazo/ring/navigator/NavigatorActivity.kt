package com.fenlazo.ring.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * An activity that shows the controllers the navigator hands it. The controllers to show first
 * travel in its intent (see [NavigatorIntentHelper]).
 */
interface NavigatorActivity {
    // Each host implements the forms it uses; the others hand on to them (push with transitions /
    // push, popToTag / navigateToTag are each other's defaults, so a host overrides one of each).
    fun pushControllerWithTransitions(controller: Controller, pushHandler: ControllerChangeHandler?,
                                      popHandler: ControllerChangeHandler?, tag: String?): Unit =
            pushController(controller, pushHandler, popHandler, tag)

    fun pushController(controller: Controller, tag: String?): Unit = pushController(controller, null, null, tag)

    fun popToTag(tag: String, bundle: Bundle?): Boolean = navigateToTag(tag, bundle)

    /** Shows the controller in place of the top one; a host without its own form pushes it. */
    fun replaceController(controller: Controller, tag: String?): Unit = pushController(controller, tag)

    fun pushController(controller: Controller, pushHandler: ControllerChangeHandler?,
                       popHandler: ControllerChangeHandler?, tag: String?): Unit =
            pushControllerWithTransitions(controller, pushHandler, popHandler, tag)

    /** Takes the controller off the host's stack; a host that keeps no stack of its own ignores it. */
    fun removeController(controller: Controller, tag: String?) {}

    fun showController(controller: Controller, tag: String?): Unit = pushController(controller, tag)

    fun navigateToTag(tag: String, args: Bundle?): Boolean = popToTag(tag, args)

    companion object {
        /** An intent that starts [activityClass] showing [controllers]. */
        @JvmStatic
        fun createIntent(context: Context, activityClass: Class<out Activity>, vararg controllers: Controller): Intent =
                NavigatorIntentHelper.putControllers(Intent(context, activityClass), controllers.toList())

        @JvmStatic
        fun launch(context: Context, activityClass: Class<out Activity>, vararg controllers: Controller) {
            val intent = createIntent(context, activityClass, *controllers)
            context.newTaskIfNeeded(intent)
            context.startActivity(intent)
        }
    }
}
