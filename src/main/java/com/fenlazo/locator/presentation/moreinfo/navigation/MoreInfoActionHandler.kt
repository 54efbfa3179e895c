/*
 * Tells the navigator it handles MoreInfoAction, and when given one builds a MoreInfoView from the
 * action's arguments and shows it through the base showView.
 */
package com.fenlazo.locator.presentation.moreinfo.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

class MoreInfoActionHandler @Inject constructor() : BaseActionHandler() {
    /**
     * Any action that is not a MoreInfoAction falls through with nothing shown.
     */
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        if (action is MoreInfoAction) {
            this.showView(context, MoreInfoView(action.args.type, action.args.userDisplayName))
        }
    }

    /**
     * This set is what ties MoreInfoAction to this handler.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(MoreInfoAction::class.java)
}
