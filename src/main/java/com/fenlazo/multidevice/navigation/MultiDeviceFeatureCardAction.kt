package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the dashboard card that presents the multi-device feature.
 */
class MultiDeviceFeatureCardAction : NestedAction<Action.Args>(Action.Args())
