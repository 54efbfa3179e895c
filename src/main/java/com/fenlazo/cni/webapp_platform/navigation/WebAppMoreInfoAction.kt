package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the page that explains web & app activity.
 */
class WebAppMoreInfoAction : Action<Action.Args>(Action.Args())
