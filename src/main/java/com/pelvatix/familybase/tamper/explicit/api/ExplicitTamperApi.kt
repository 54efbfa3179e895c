package com.pelvatix.familybase.tamper.explicit.api

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.ExplicitTamperRequest

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Reports that a member's device has switched off (or back on) the VPN or the screen-time access.
 */
interface ExplicitTamperApi {

    @POST("/vsf/parental-control/v1/tamper/vpn")
    suspend fun updateVpnTamperStatus(
        @HeaderMap headers: HashMap<String, String>,
        @Body request: ExplicitTamperRequest
    ): Response<BaseResponse>

    @POST("/vsf/parental-control/v1/tamper/screen-time")
    suspend fun updateScreenTimeTamperStatus(
        @HeaderMap headers: HashMap<String, String>,
        @Body request: ExplicitTamperRequest
    ): Response<BaseResponse>
}
