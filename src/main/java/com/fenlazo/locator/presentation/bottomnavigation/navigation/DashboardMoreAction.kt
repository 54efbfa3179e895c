package com.fenlazo.locator.presentation.bottomnavigation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Shows the bottom navigation's more tab.
 */
class DashboardMoreAction : Action<Action.Args>(Action.Args())
