/*
 * Makes random identifiers for request headers from one SecureRandom shared by all calls.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.utils

import java.math.BigInteger
import java.security.SecureRandom

object TransactionId {
    private val random = SecureRandom()

    /**
     * Each call draws a fresh non-negative 130-bit number.
     */
    fun get():String = run {
        BigInteger(130, random).toString(64)
    }
}
