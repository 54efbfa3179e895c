package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the account screen (plan and time zone).
 */
class SettingsAccountAction : Action<Action.Args>(Action.Args())
