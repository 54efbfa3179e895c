/*
 * Navigation handler for the two E911 screens. It declares the action classes it accepts, and for
 * each action builds the matching screen from the action's args and shows it.
 */
package com.fenlazo.locator.presentation.e911.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.limits.screens.e911reenable.E911MoreInfoAction
import com.fenlazo.limits.screens.e911reenable.E911ReenableAction
import com.fenlazo.limits.screens.e911reenable.E911ReenableView
import com.fenlazo.locator.presentation.e911.moreinfo.E911MoreInfoView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the E911 screens: re-enabling E911 for a member, and its more info.
 */
class VerizonE911ActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * Only these two action classes are routed to this handler.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            E911ReenableAction::class.java,
            E911MoreInfoAction::class.java
    )

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Any other action does nothing. The reenable screen needs the member's id, name and the
        // page it was opened from; the more-info screen needs the name only.
        when (action) {
            is E911ReenableAction -> showView(context,
                    E911ReenableView(action.args.userId, action.args.displayName, action.args.parentPage))
            is E911MoreInfoAction -> showView(context, E911MoreInfoView(action.args.displayName))
        }
    }
}
