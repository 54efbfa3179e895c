package com.fenlazo.cni.contentfiltering.screens.places.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.maintabs.places.VerizonPlacesTabView
import com.fenlazo.locator.presentation.maintabs.places.navigation.PlacesAction
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * The flavour's places route: a member's places open in the flavour's places screen.
 */
class VerizonPlacesActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(PlacesAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        if (action is PlacesAction) {
            showView(context, VerizonPlacesTabView(action.args.userId, action.args.displayName))
        }
    }
}
