package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the per-member notification settings list.
 */
class SettingsNotificationsAction : Action<Action.Args>(Action.Args())
