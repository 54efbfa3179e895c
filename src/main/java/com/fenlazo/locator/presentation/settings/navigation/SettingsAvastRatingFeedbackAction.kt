package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens rating the app with feedback.
 */
class SettingsAvastRatingFeedbackAction : Action<Action.Args>(Action.Args())
