package com.fenlazo.locator.presentation.bottomnavigation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Shows the bottom navigation's home tab.
 */
class DashboardHomeAction : Action<Action.Args>(Action.Args())
