/*
 * Retrofit endpoints for a profile's location sharing settings. Both calls send the caller's
 * Authorization header and return the raw Response, so the caller checks the status and body
 * itself.
 */
package com.pelvatix.familybase.locations.repository

import com.pelvatix.familybase.locations.familyMap.model.LocationSharingSettingEvent
import com.pelvatix.familybase.locations.familyMap.model.UpdateSettingsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * A profile's location sharing settings.
 */
interface LocationSharingSettingsApi {
    @GET("/vsf/location/v1/settings")
    suspend fun getSettings(
        @Header("Authorization") auth: String,
        @Query("settingType") settingType: String,
        @Query("profileId") profileId: Int
    ): Response<LocationSharingSettingEvent>

    /**
     * Same path as the GET; the whole settings event goes as the request body rather than as query
     * parameters.
     */
    @PUT("/vsf/location/v1/settings")
    suspend fun updateSettings(
        @Header("Authorization") auth: String,
        @Body settings: LocationSharingSettingEvent
    ): Response<UpdateSettingsResponse>
}
