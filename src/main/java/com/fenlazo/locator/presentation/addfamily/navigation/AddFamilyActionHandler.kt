/*
 * getActions names one action class. On that action the handler stores the flow's first member id
 * in memory, starts the dashboard through startClearTask and reports the navigation.
 */
package com.fenlazo.locator.presentation.addfamily.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.LastAddedMemberInMemoryStorage
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Ends the add-member flow on the dashboard, showing the member the flow began with.
 */
class AddFamilyActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> =
            WhereUtil.setOf(PreScoutAddFamilyMemberFlowFinishedAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Any other action is ignored.
        if (action is PreScoutAddFamilyMemberFlowFinishedAction) {
            // The id is stored before the dashboard is started; a null id is passed through
            // unchanged.
            LastAddedMemberInMemoryStorage.setUserId(action.args.initialUserId)
            DashboardNavigationActivity.startClearTask(context)
            onNavigated(context)
        }
    }
}
