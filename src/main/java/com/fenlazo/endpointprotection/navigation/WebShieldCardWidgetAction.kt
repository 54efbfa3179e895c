package com.fenlazo.endpointprotection.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/** Routes the web shield (endpoint protection) card into the dashboard's web shield holder. */
class WebShieldCardWidgetAction : NestedAction<Action.Args>(Action.Args())
