package com.fenlazo.locator.presentation.bottomnavigation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Goes back to signing in without the splash screen (after logging out or declining consent).
 */
class SkipSplashSignInAction : Action<Action.Args>(Action.Args())
