package com.fenlazo.locator.presentation.map.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the explanation of a member's location history (the map's info menu item).
 */
class LocationHistoryInfoAction : Action<Action.Args>(Action.Args())
