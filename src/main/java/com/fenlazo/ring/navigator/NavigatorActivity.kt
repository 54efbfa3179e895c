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
    fun pushControllerWithTransitions(controller: Controller, pushHandler: ControllerChangeHandler?,
                                      popHandler: ControllerChangeHandler?, tag: String?)

    fun pushController(controller: Controller, tag: String?)

    fun popToTag(tag: String, bundle: Bundle?): Boolean

    fun replaceController(controller: Controller, tag: String?)

    fun pushController(controller: Controller, pushHandler: ControllerChangeHandler?,
                       popHandler: ControllerChangeHandler?, tag: String?) =
            pushControllerWithTransitions(controller, pushHandler, popHandler, tag)

    fun removeController(controller: Controller, tag: String?)

    fun showController(controller: Controller, tag: String?) = pushController(controller, tag)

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
