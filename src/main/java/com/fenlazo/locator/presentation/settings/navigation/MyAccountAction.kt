package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens my account.
 */
class MyAccountAction : Action<Action.Args>(Action.Args())
