package com.pelvatix.familybase.parent.newfamilymember.model

import com.pelvatix.familybase.core.data.response.BaseResponse

/** A line on the account that no family profile uses yet, so a new member can be added for it. */
data class EligibleDevicesInfo(
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceType: String? = null,
    var mdn: String? = null
)

/** The gateway's list of eligible devices. */
data class EligibleDevicesResponse(
    var devices: List<EligibleDevicesInfo> = emptyList()
) : BaseResponse()
