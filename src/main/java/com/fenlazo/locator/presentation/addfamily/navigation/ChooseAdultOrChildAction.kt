package com.fenlazo.locator.presentation.addfamily.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens choosing whether the member added by hand is an adult or a child.
 */
class ChooseAdultOrChildAction : Action<Action.Args>(Action.Args())
