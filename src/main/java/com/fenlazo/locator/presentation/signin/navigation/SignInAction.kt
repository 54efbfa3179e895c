package com.fenlazo.locator.presentation.signin.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Signals that the sign-in screen should be shown.
 */
open class SignInAction : Action<Action.Args>(Action.Args())
