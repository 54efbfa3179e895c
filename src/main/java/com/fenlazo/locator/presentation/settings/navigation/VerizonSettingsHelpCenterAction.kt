package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the help centre (FAQ, how-to, feedback).
 */
class VerizonSettingsHelpCenterAction : Action<Action.Args>(Action.Args())
