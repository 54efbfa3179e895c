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
}
