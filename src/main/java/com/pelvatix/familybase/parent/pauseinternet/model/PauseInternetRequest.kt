/*
 * Request pairing a profile id with the list of devices to pause.
 */
package com.pelvatix.familybase.parent.pauseinternet.model

data class PauseInternetRequest(
    var profileId: Int?,
    var devices: List<Devices> = emptyList()
)
