package com.fenlazo.ring.common.logging

import h.f.a.c.a

/**
 * Holds this module's loggers; as a Kotlin object it is built once, on first access.
 */
object RingAlfs {
    internal val LOG = a("ring").apply {
        this.a_4 = 3
    }
    private val ringPairLogger = a("ring-pair")
    val crashLogger = a("ring-crash")
}
