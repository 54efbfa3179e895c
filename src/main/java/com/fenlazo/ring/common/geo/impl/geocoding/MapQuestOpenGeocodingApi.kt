package com.fenlazo.ring.common.geo.impl.geocoding

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Retrofit interface of the MapQuest open geocoding service: the places that match an address,
 * and the address at a point ("lat,lng").
 */
interface MapQuestOpenGeocodingApi {
    @GET("geocoding/v1/address")
    fun address(@Query("key") key: String, @Query("location") location: String,
                @Query("maxResults") maxResults: Int): Single<MapQuestGeocodingResponse>

    @GET("geocoding/v1/reverse")
    fun reverse(@Query("key") key: String, @Query("location") location: String): Single<MapQuestGeocodingResponse>
}
