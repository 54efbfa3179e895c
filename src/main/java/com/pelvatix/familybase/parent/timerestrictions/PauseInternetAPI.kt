/*
 * Retrofit endpoints for pausing devices. All three calls share one path and differ only by HTTP
 * method: GET reads the device list, POST pauses and DELETE unpauses. Callers pass the
 * Authorization header value on each call and get back a raw Response, whose status they must
 * check themselves.
 */
package com.pelvatix.familybase.parent.timerestrictions

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.pauseinternet.model.GetDevicesResponse
import com.pelvatix.familybase.parent.pauseinternet.model.PauseInternetRequest

import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.Response
import retrofit2.http.Header

interface PauseInternetAPI {

    /**
     * Builds the implementation from a Retrofit the caller has already configured; the
     * leading-slash paths below keep only that Retrofit's base URL host.
     */
    object APIObject {
        @JvmStatic
        fun getAPI(
            retrofit: Retrofit,
        ): PauseInternetAPI {
            return retrofit.create(PauseInternetAPI::class.java)
        }
    }

    @GET("/frisco/parental-control/v1/device/pause")
    suspend fun getDevices(
        @Header("Authorization") authorization: String,
        @Query("profileId") profileId: Int? = 0
    ): Response<GetDevicesResponse>

    @POST("/frisco/parental-control/v1/device/pause")
    suspend fun pauseInternet(
        @Header("Authorization") authorization: String,
        @Body pauseInternetRequest: PauseInternetRequest
    ): Response<BaseResponse>

    /**
     * profileId defaults to 0, so profileId=0 is sent unless null is passed, in which case
     * Retrofit omits it. devices goes as a single query string.
     */
    @DELETE("/frisco/parental-control/v1/device/pause")
    suspend fun unPauseInternet(
        @Header("Authorization") authorization: String,
        @Query("profileId") profileId: Int? = 0,
        @Query("devices") devices: String = "",
    ): Response<BaseResponse>
}
