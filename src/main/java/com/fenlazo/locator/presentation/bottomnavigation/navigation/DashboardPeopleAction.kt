package com.fenlazo.locator.presentation.bottomnavigation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Shows the bottom navigation's people tab.
 */
class DashboardPeopleAction : Action<Action.Args>(Action.Args())
