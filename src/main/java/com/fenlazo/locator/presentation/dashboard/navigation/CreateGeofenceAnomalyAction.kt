package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens creating a rule for a place the child is seen at unexpectedly.
 */
class CreateGeofenceAnomalyAction : Action<Action.Args>(Action.Args())
