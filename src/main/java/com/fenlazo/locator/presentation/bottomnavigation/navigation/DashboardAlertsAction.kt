package com.fenlazo.locator.presentation.bottomnavigation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Shows the bottom navigation's alerts tab.
 */
class DashboardAlertsAction : Action<Action.Args>(Action.Args())
