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
import h.g.a.c
import h.g.a.e
import h.g.a.m.d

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
        fun createIntent(context: Context, controller: c): Intent {
            return NavigatorActivity.createIntent(context, RingNavigatorActivity::class.java, controller)
        }

        /**
         * Launch the [RingNavigatorActivity] with the provided controller as the root.
         *
         * @param context   Context to launch the activity intent
         * @param controller controller to use as the root
         */
        fun launch(context: Context, controller: c) {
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
        router.a(requestCode, resultCode, data)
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
            router.a(
                it.map { AnimatedTransitionFactory.createTransaction(it) },
                d()
            )
        } ?: run {
            Log.e("No Controller to display!")
            finish()
        }
    }

    /**
     * A null result makes showControllersFromIntent log an error and finish the activity.
     */
    open fun getControllersFromIntent(intent: Intent): List<c>? {
        return WhereUtil.getControllers(intent)
    }

    private fun getRouterContainer(): Container {
        return routerContainerLazy.value
    }

    override fun pushControllerWithTransitions(
        controller: c,
        pushHandler: e?,
        popHandler: e?,
        tag: String?
    ) {
        getRouterContainer().pushControllerWithTransitions(controller, pushHandler, popHandler, tag)
    }

    override fun pushController(controller: c, tag: String?) {
        getRouterContainer().pushController(controller, tag)
    }

    override fun popToTag(tag: String, bundle: Bundle?): Boolean {
        return getRouterContainer().popToTag(tag, bundle)
    }

    override fun replaceController(controller: c, tag: String?) {
        getRouterContainer().replaceController(controller, tag)
    }
}
