/*
 * Wraps a list of integer device ids in a data class that extends BaseResponse.
 */
package com.pelvatix.familybase.dashboard.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class TamperInstructionsRequest(val deviceIds: List<Int>) : BaseResponse()
