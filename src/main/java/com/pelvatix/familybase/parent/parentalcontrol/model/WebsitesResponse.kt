/*
 * Wraps a Websites value in a BaseResponse, and the field can be reassigned.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class WebsitesResponse(
    var websites: Websites
):BaseResponse()
