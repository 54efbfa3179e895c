/*
 * Retrofit declarations for the location endpoints. Each call is suspending and returns a raw
 * Response, so non-2xx statuses come back as unsuccessful responses rather than exceptions, while
 * network failures still throw. Every call sends the Authorization header from the parameter named
 * userId. Most writes send a DashboardEvent body and read a BaseResponse. Check-in, pick-me-up,
 * geofence-settings and scheduled-alerts share one path for POST and PUT, so only the HTTP method
 * tells the two operations apart.
 */
package com.pelvatix.familybase.locations.repository

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Family map endpoints: location events, check-in, pick-me-up, live location requests, place alerts
 * (geofences) and scheduled location alerts. The first argument of each call is the user's token.
 */
interface LocationEventsApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null drops that filter
     * or order. pageSize and pageToken are non-null and are always sent.
     */
    @GET("/vsf/location/v1/events")
    suspend fun getEvents(
        @Header("Authorization") userId: String,
        @Query("eventFilter") eventFilter: String?,
        @Query("eventCategoryFilter") eventCategoryFilter: String?,
        @Query("eventStatusFilter") eventStatusFilter: String?,
        @Query("orderBy") orderByFilter: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageToken") pageToken: String
    ): Response<DashboardEvent>

    @POST("/vsf/location/v1/check-in")
    suspend fun checkIn(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    /**
     * This uses the same path as checkIn, and the PUT method alone marks the check-in as seen.
     */
    @PUT("/vsf/location/v1/check-in")
    suspend fun checkInSeen(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    /**
     * Pages by limit rather than pageSize, and both filters are required here.
     */
    @GET("/vsf/location/v1/pick-me-up")
    suspend fun getPickUpStatus(
        @Header("Authorization") userId: String,
        @Query("limit") limit: Int,
        @Query("eventCategoryFilter") eventCategoryFilter: String,
        @Query("eventStatusFilter") eventStatusFilter: String,
        @Query("pageToken") pageToken: String
    ): Response<DashboardEvent>

    @POST("/vsf/location/v1/pick-me-up")
    suspend fun pickMeUp(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    /**
     * This is a PUT on the pickMeUp path, so the body's event carries the new request status.
     */
    @PUT("/vsf/location/v1/pick-me-up")
    suspend fun pickUpRequestStatusUpdate(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    @POST("/vsf/location/v1/location-request")
    suspend fun requestLocationUpdate(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    @POST("/vsf/location/v1/location-tamper")
    suspend fun sendLocationTamper(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    /**
     * The locationId is placed in the path, and included is sent as "true" or "false".
     */
    @GET("/vsf/location/v1/geofence-settings/{locationId}")
    suspend fun getSavedLocationSettings(
        @Header("Authorization") userId: String,
        @Path("locationId") locationId: String,
        @Query("included") included: Boolean
    ): Response<DashboardEvent>

    @POST("/vsf/location/v1/geofence-settings")
    suspend fun postGeofenceSettings(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    @PUT("/vsf/location/v1/geofence-settings")
    suspend fun putGeofenceSettings(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    /**
     * This creates an alert on the alerts resource, while deleteAlert removes one by its id.
     */
    @POST("/vsf/location/v1/alerts")
    suspend fun postGeofenceAlert(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    /**
     * Both the id and alertType are required, and the type is sent as a query parameter.
     */
    @DELETE("/vsf/location/v1/alerts/{alertId}")
    suspend fun deleteAlert(
        @Header("Authorization") userId: String,
        @Path("alertId") alertId: String,
        @Query("alertType") alertType: String
    ): Response<BaseResponse>

    /**
     * Every filter, the locationId and pageSize are non-null, so all of them are always sent.
     */
    @GET("/vsf/location/v1/scheduled-alerts")
    suspend fun getScheduledLocationAlerts(
        @Header("Authorization") userId: String,
        @Query("eventFilter") eventFilter: String,
        @Query("eventCategoryFilter") eventCategoryFilter: String,
        @Query("locationId") locationId: String,
        @Query("pageSize") pageSize: Int
    ): Response<DashboardEvent>

    @POST("/vsf/location/v1/scheduled-alerts")
    suspend fun postScheduledLocationAlerts(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    @PUT("/vsf/location/v1/scheduled-alerts")
    suspend fun updateScheduledLocationAlert(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>

    @HTTP(method = "DELETE", path = "/vsf/location/v1/scheduled-alerts", hasBody = true)
    suspend fun deleteScheduledAlerts(@Header("Authorization") userId: String, @Body event: DashboardEvent): Response<BaseResponse>
}
