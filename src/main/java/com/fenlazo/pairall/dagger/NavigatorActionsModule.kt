package com.fenlazo.pairall.dagger

import com.fenlazo.ring.navigator.Action

/**
 * Provide navigation actions
 */
class NavigatorActionsModule(@get:DashboardAction val dashboardAction: Action<*>)
