package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the feedback form.
 */
class SettingsAvastFeedbackAction : Action<Action.Args>(Action.Args())
