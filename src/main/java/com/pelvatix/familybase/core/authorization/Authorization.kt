/*
 * Holds one token string as an immutable value with generated equality.
 */
package com.pelvatix.familybase.core.authorization

data class Authorization(
    val token: String,
)
