package com.fenlazo.locator.bizlogic.directpair

/**
 * Decides how a child's device is paired directly from the parent's app.
 */
interface DirectPairService {
    /** True when pairing from this source goes through the full (complex) flow. */
    fun isComplex(source: String): Boolean
}
