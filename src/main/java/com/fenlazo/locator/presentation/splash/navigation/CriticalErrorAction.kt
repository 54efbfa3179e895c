package com.fenlazo.locator.presentation.splash.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the critical-error screen (in its own activity) in place of the splash.
 */
class CriticalErrorAction : Action<Action.Args>(Action.Args())
