/*
 * Navigation action carrying one device id; the String constructor wraps it in Args.
 */
package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for showing one device.
 */
class DeviceDetailAction(args: DeviceDetailAction.Args) : Action<DeviceDetailAction.Args>(args) {

    constructor(deviceId: String) : this(Args(deviceId))

    class Args(val deviceId: String) : Action.Args()
}
