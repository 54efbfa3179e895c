package com.fenlazo.locator.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.AnimatedTransitionFactory
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity
import com.fenlazo.ring.navigator.Container
import com.fenlazo.ring.navigator.NavigatorActivity
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/**
 * Activity that hosts the router used by the navigator. The controllers to show are taken from the
 * intent that started or reused the activity; when the intent carries none, the activity finishes.
 */
class RingNavigatorActivity : ConductorActivity(), NavigatorActivity {

    companion object {
        /**
         * Create an intent that will launch this activity with the given controller as the root.
         *
         * @param context   Context to launch the activity intent
         * @param controller controller to use as the root
         * @return an intent which when started will launch this activity with the Controller as the root
         */
        fun createIntent(context: Context, controller: Controller): Intent {
            return NavigatorActivity.createIntent(context, RingNavigatorActivity::class.java, controller)
        }

        /**
         * Launch the [RingNavigatorActivity] with the provided controller as the root.
         *
         * @param context   Context to launch the activity intent
         * @param controller controller to use as the root
         */
        fun launch(context: Context, controller: Controller) {
            NavigatorActivity.launch(context, RingNavigatorActivity::class.java, controller)
        }
    }

    /**
     * The router is wrapped on first use, and the same container serves every later push, pop and
     * replace.
     */
    private val routerContainerLazy = lazy {
        WhereUtil.toContainer(router)
    }

    /**
     * Returning null means the base class adds no root. If the intent has no controllers, the
     * activity is finished during this call.
     */
    override fun getFirstController(): BaseViewController<*, *>? {
        // these controllers are contained in the intent, so we don't have to add a base controller
        showControllersFromIntent()
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        router.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before showControllersFromIntent, which reads intent. Without it,
        // the previous intent's controllers would be shown again.
        setIntent(intent)
        showControllersFromIntent()
    }

    fun showControllersFromIntent() {
        // Controllers are turned into transactions in intent order. An empty list is not null, so
        // it goes to the router and does not finish the activity.
        getControllersFromIntent(intent)?.let {
            router.setBackstack(
                it.map { AnimatedTransitionFactory.createTransaction(it) },
                FadeChangeHandler()
            )
        } ?: run {
            Log.e("No Controller to display!")
            finish()
        }
    }

    /**
     * A null result makes showControllersFromIntent log an error and finish the activity.
     */
    open fun getControllersFromIntent(intent: Intent): List<Controller>? {
        return WhereUtil.getControllers(intent)
    }

    private fun getRouterContainer(): Container {
        return routerContainerLazy.value
    }

    override fun pushControllerWithTransitions(
        controller: Controller,
        pushHandler: ControllerChangeHandler?,
        popHandler: ControllerChangeHandler?,
        tag: String?
    ) {
        getRouterContainer().pushControllerWithTransitions(controller, pushHandler, popHandler, tag)
    }

    override fun pushController(controller: Controller, tag: String?) {
        getRouterContainer().pushController(controller, tag)
    }

    override fun popToTag(tag: String, bundle: Bundle?): Boolean {
        return getRouterContainer().popToTag(tag, bundle)
    }

    override fun replaceController(controller: Controller, tag: String?) {
        getRouterContainer().replaceController(controller, tag)
    }

    override fun removeController(controller: Controller, tag: String?) {
        getRouterContainer().removeController(controller, tag)
    }
}
