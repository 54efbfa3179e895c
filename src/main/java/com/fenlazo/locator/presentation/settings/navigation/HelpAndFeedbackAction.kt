package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens help and feedback.
 */
class HelpAndFeedbackAction : Action<Action.Args>(Action.Args())
