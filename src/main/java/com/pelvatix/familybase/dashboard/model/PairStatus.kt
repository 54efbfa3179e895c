/*
 * Pairing states paired with the strings that device status fields are compared against.
 */
package com.pelvatix.familybase.dashboard.model

enum class PairStatus(val status: String) {
    PAIRED("PAIRED"),
    UNPAIRED("UNPAIRED")
}
