package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the about screen.
 */
class SettingsAboutAction : Action<Action.Args>(Action.Args())
