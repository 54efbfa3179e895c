package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the dashboard card that presents the multi-device feature.
 */
class MultiDeviceFeatureCardAction : Action<Action.Args>(Action.Args())
