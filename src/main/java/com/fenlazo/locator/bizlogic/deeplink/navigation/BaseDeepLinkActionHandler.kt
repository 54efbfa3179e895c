package com.fenlazo.locator.bizlogic.deeplink.navigation

import android.content.Context
import com.bluelinelabs.conductor.Controller
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.locator.events.Source
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Beagle
import com.fenlazo.ring.navigator.NavigatorActivity

/**
 * Base of the deep-link and notification action handlers: opens the screens an action names, as a
 * new navigator activity whose back stack is the given controllers in order.
 */
abstract class BaseDeepLinkActionHandler : BaseActionHandler() {

    /**
     * Opens [controller]. [userId] names the member the screen is about; the screen itself takes it
     * from its own arguments.
     */
    fun navigateTo(context: Context, controller: Controller, userId: String? = null) =
            navigateTo(context, listOf(controller), userId)

    /** Opens [controllers] as one back stack, the last one on top. */
    fun navigateTo(context: Context, controllers: List<Controller>, @Suppress("UNUSED_PARAMETER") userId: String? = null) {
        val activityClass = Beagle.activityClass ?: throw IllegalStateException("Beagle.init() was not called!")
        NavigatorActivity.launch(context, activityClass, *controllers.toTypedArray())
    }

    fun showScreen(context: Context, controller: Controller, userId: String? = null) =
            navigateTo(context, controller, userId)

    fun showScreen(context: Context, controllers: List<Controller>, userId: String? = null) =
            navigateTo(context, controllers, userId)

    /** Opens the member's content-filter dashboard, then [controllers] above it. */
    fun showScreen(context: Context, userId: String, displayName: String, controllers: List<Controller> = emptyList()) {
        val intent = AppControlsActivity.createIntent(context, userId, displayName, null, null, null,
                Source.DASHBOARD_CONTENT_FILTERS)
        if (context !is android.app.Activity) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        if (controllers.isNotEmpty()) {
            navigateTo(context, controllers, userId)
        }
    }

    /** Opens the dashboard host; [userId] names the member the link is about. */
    fun openUserDashboard(context: Context, @Suppress("UNUSED_PARAMETER") userId: String?) {
        val activityClass = Beagle.activityClass ?: throw IllegalStateException("Beagle.init() was not called!")
        val intent = android.content.Intent(context, activityClass)
        if (context !is android.app.Activity) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
