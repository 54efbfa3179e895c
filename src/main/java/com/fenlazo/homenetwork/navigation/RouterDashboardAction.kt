package com.fenlazo.homenetwork.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/** Shows the home network's router dashboard inside the dashboard's home-network container. */
class RouterDashboardAction : NestedAction<Action.Args>(Action.Args())
