/*
 * Routes MapAction and LocationCheckinRecordAction to a BottomSheetMapView built from the action's
 * args and shown through showView.
 */
package com.fenlazo.locator.presentation.map.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the map of a member, or of one of the member's check-ins.
 */
class MapActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * Only these two action classes reach handleAction.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            MapAction::class.java,
            LocationCheckinRecordAction::class.java
    )

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Branches on the action's runtime type. Any other action falls through the when with no
        // effect. A check-in opens the same view with the check-in and false added.
        when (action) {
            is MapAction -> showView(context, BottomSheetMapView(action.args.userId, action.args.displayName))
            is LocationCheckinRecordAction -> showView(context,
                    BottomSheetMapView(action.args.userId, action.args.displayName, action.args.checkIn, false))
        }
    }
}
