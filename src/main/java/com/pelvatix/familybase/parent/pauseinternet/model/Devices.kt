/*
 * Holds one device's id and status, both nullable and null by default.
 */
package com.pelvatix.familybase.parent.pauseinternet.model

data class Devices(
    var deviceId: Int? = null,
    var status: String? = null
)
