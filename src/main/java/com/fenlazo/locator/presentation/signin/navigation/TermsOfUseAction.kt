package com.fenlazo.locator.presentation.signin.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Signals that the terms of use screen should be shown after sign-in.
 */
class TermsOfUseAction : Action<Action.Args>(Action.Args())
