/*
 * Holds the module's named Alf loggers; LOG has its minLevel set to 3.
 */
package com.fenlazo.ring.common.logging

import com.avast.android.logging.Alf

object RingAlfs {
    internal val LOG = Alf("ring").apply {
        this.minLevel = 3
    }
    private val ringPairLogger = Alf("ring-pair")
    @JvmField
    val crashLogger = Alf("ring-crash")
}
