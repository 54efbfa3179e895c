package com.fenlazo.ring.navigator

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.fenlazo.ring.commons.base.AnimatedTransitionFactory

/**
 * A router seen as the place where the navigator shows controllers.
 */
class Container(val router: Router) {

    fun pushControllerWithTransitions(controller: Controller, pushHandler: ControllerChangeHandler?,
                                      popHandler: ControllerChangeHandler?, tag: String?) {
        router.pushController(AnimatedTransitionFactory.createTransaction(controller, pushHandler, popHandler, tag))
    }

    /** Shows the controller on top; as the root when the router has none yet. */
    fun pushController(controller: Controller, tag: String?) {
        val transaction = AnimatedTransitionFactory.createTransaction(controller, tag = tag)
        if (router.hasRootController()) router.pushController(transaction) else router.setRoot(transaction)
    }

    /** Goes back to the controller with that tag, handing it [bundle] as new args. */
    fun popToTag(tag: String, bundle: Bundle?): Boolean {
        if (bundle != null) {
            router.getControllerWithTag(tag)?.args?.putAll(bundle)
        }
        return router.popToTag(tag)
    }

    fun replaceController(controller: Controller, tag: String?) {
        router.replaceTopController(RouterTransaction.with(controller).tag(tag))
    }

    fun pushController(controller: Controller, pushHandler: ControllerChangeHandler?,
                       popHandler: ControllerChangeHandler?, tag: String?) =
            pushControllerWithTransitions(controller, pushHandler, popHandler, tag)

    /** Takes the controller (or the one with that tag) out of the back stack. */
    fun removeController(controller: Controller, tag: String?) {
        val target = tag?.let { router.getControllerWithTag(it) } ?: controller
        val backstack = router.backstack
        if (backstack.lastOrNull()?.controller() === target) {
            router.popController(target)
        } else {
            router.setBackstack(backstack.filter { it.controller() !== target }, null)
        }
    }

    /** Goes back to the controller with that tag when it is in the back stack, else shows this one on top. */
    fun showController(controller: Controller, tag: String?) {
        if (tag != null && router.getControllerWithTag(tag) != null) {
            router.popToTag(tag)
        } else {
            pushController(controller, tag)
        }
    }

    fun navigateToTag(tag: String, args: Bundle?): Boolean = popToTag(tag, args)
}
