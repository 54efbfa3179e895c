/*
 * Hosts the dashboard as a Conductor activity whose root controller is DashboardNavigationView.
 * Every NavigatorActivity call (push, remove, show, navigate by tag) passes to a Container that
 * WhereUtil builds from the router. The companion builds two kinds of launch intent. One closes
 * whatever sits above an existing instance; the other wipes the whole task. A re-delivered intent
 * replaces the stored one and pops the router back to its root. Finishing fades the activity out.
 */
package com.fenlazo.locator.presentation.dashboardnavigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Container
import com.fenlazo.ring.navigator.NavigatorActivity

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * Activity that hosts the Dashboard navigation system
 */
class DashboardNavigationActivity : ConductorActivity(), NavigatorActivity {

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, DashboardNavigationActivity::class.java)
            // Starting an activity from a non-Activity context requires NEW_TASK. The assignment
            // replaces any flags, and CLEAR_TOP is added on top of it afterwards.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If the task already holds this activity, the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        fun createClearTaskIntent(context: Context): Intent {
            val intent = Intent(context, DashboardNavigationActivity::class.java)
            // The flags are replaced outright, so the existing task is cleared and this activity
            // becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        fun startClearTask(context: Context) {
            context.startActivity(createClearTaskIntent(context))
        }
    }

    /**
     * The Container is built when the first navigation call arrives, so the router is read only at
     * that point.
     */
    private val routerContainer: Container by lazy {
        WhereUtil.createContainer(router)
    }

    override fun getFirstController(): BaseViewController<*, out ConductorContract.Presenter<*>> {
        return DashboardNavigationView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the intent makes later getIntent() calls return the newest one, and popping to
        // root shows the dashboard's first controller again.
        setIntent(intent)
        router.popToRoot()
    }

    override fun pushController(controller: Controller, pushHandler: ControllerChangeHandler?,
                                popHandler: ControllerChangeHandler?, tag: String?) {
        routerContainer.pushController(controller, pushHandler, popHandler, tag)
    }

    override fun removeController(controller: Controller, tag: String?) {
        routerContainer.removeController(controller, tag)
    }

    override fun showController(controller: Controller, tag: String?) {
        routerContainer.showController(controller, tag)
    }

    override fun navigateToTag(tag: String, args: Bundle?): Boolean {
        return routerContainer.navigateToTag(tag, args)
    }

    override fun finish() {
        super.finish()
        // The fade is applied to the close transition that finish() has just started.
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
