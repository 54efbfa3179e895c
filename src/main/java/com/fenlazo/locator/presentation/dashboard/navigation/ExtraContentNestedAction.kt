package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/** Routes the dashboard's extra-content card into its holder. */
class ExtraContentNestedAction : NestedAction<Action.Args>(Action.Args())
