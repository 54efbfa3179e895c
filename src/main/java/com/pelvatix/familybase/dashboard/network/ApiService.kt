package com.pelvatix.familybase.dashboard.network

import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.parent.newfamilymember.model.EligibleDevicesResponse
import com.pelvatix.familybase.settings.viewmodel.ProfileApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header

/** The gateway calls of the dashboard and onboarding screens: the family feed, eligible devices and profile updates. */
interface ApiService : ProfileApi {
    @GET("/vsf/dashboard/v1/feed")
    suspend fun getDashboardFeed(@Header("Authorization") token: String): Response<DashboardFeed>

    @GET("/vsf/profile/v1/eligible-devices")
    suspend fun getEligibleDevices(@Header("Authorization") token: String): Response<EligibleDevicesResponse>

    companion object {
        fun create(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
    }
}
