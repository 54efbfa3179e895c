package com.fenlazo.locator.bizlogic.receivers

import android.content.Context

/**
 * Registers at run time the broadcast receivers that the manifest may not declare.
 */
interface ReceiverRegistrar {

    fun registerImplicitReceivers(context: Context)
}
