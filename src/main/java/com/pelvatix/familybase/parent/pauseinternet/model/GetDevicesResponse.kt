/*
 * Response listing devices, empty when none are given, plus BaseResponse's inherited fields.
 */
package com.pelvatix.familybase.parent.pauseinternet.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class GetDevicesResponse(
    var devices: List<Devices> = emptyList()
) : BaseResponse()
