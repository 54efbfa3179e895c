/*
 * Retrofit declaration of the screen-time insights request. The implementation comes from
 * APIObject.getAPI.
 */
package com.pelvatix.familybase.parent.screentime

import com.pelvatix.familybase.parent.screentime.model.Insight

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The children's screen-time insights: per profile the time used today, split by category.
 */
interface ScreenTimeAPI {

    /**
     * Several profiles go in one request as comma-joined strings; ScreenTimeParentViewModel joins
     * the lists.
     */
    @GET("/vsf/parental-control/v1/screen-time/insights")
    suspend fun getInsights(
        @Header("Authorization") authorization: String,
        @Query("profile-ids") profileIds: String,
        @Query("time-zones") timeZones: String
    ): Response<Insight>

    /**
     * Each call to getAPI creates a new implementation from the given Retrofit.
     */
    object APIObject {
        @JvmStatic
        fun getAPI(retrofit: Retrofit): ScreenTimeAPI = retrofit.create(ScreenTimeAPI::class.java)
    }
}
