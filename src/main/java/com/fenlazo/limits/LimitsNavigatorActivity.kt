package com.fenlazo.limits

import android.app.Activity
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity
import com.fenlazo.ring.navigator.NavigatorActivity
import com.fenlazo.ring.navigator.NavigatorIntentHelper

/**
 * Hosts a limits screen opened from another screen: the controller comes in the intent, as
 * [navigateTo] puts it there.
 */
class LimitsNavigatorActivity : ConductorActivity() {

    companion object {
        fun navigateTo(activity: Activity?, controller: BaseViewController<*, *>) {
            activity ?: return
            NavigatorActivity.launch(activity, LimitsNavigatorActivity::class.java, controller)
        }
    }

    override fun getFirstController(): BaseViewController<*, *>? =
            NavigatorIntentHelper.takeControllers(intent)?.firstOrNull() as? BaseViewController<*, *>
}
