package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the settings list.
 */
class SettingsAction : Action<Action.Args>(Action.Args())
