package com.fenlazo.locator.presentation.bottomnavigation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Shows the bottom navigation's my phone tab.
 */
class DashboardMyPhoneAction : Action<Action.Args>(Action.Args())
