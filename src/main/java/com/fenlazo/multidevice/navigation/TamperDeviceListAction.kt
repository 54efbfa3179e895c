/*
 * Defines a navigator action carrying a source and a folder id. Both are Strings, so the compiler
 * cannot catch swapped arguments in the secondary constructor.
 */
package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for displaying tamper devices list
 */
class TamperDeviceListAction constructor(
        args: TamperDeviceListAction.Args
) : Action<TamperDeviceListAction.Args>(args) {

    constructor(source : String, folderId : String) : this(Args(source, folderId))

    class Args(val source : String, val folderId : String) : Action.Args()
}
