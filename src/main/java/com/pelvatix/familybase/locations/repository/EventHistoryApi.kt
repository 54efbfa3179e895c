/*
 * One suspending Retrofit call for a profile's history. The filter, range and count are sent as
 * query parameters. The raw Response is returned, so callers check its status themselves.
 */
package com.pelvatix.familybase.locations.repository

import com.pelvatix.familybase.locations.familyMap.model.ProfileHistory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A child's location history (child profile screen).
 */
interface EventHistoryApi {
    @GET("/vsf/location/v1/history/{profileId}")
    suspend fun fetchHistory(
        @Path("profileId") profileId: String,
        @Query("filter") filter: String,
        @Query("range") range: String,
        @Query("count") eventCount: Int
    ): Response<ProfileHistory>
}
