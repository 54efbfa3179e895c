/*
 * Retrofit endpoints for parental-control schedules on one path, chosen by HTTP method. POST and
 * PUT send the same request body type, GET reads schedules for the given profiles, and DELETE
 * removes one schedule. Every call takes the Authorization header value and returns a raw Response
 * for the caller to check.
 */
package com.pelvatix.familybase.parent.timerestrictions

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlScheduleGetResponse
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedulePostRequest

import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.GET
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.Response
import retrofit2.http.Header

interface SetSchedulesAPI {

    object APIObject {
        @JvmStatic
        fun getAPI(
            retrofit: Retrofit,
        ): SetSchedulesAPI {
            return retrofit.create(SetSchedulesAPI::class.java)
        }
    }
    @POST("/vsf/parental-control/v1/schedules")
    suspend fun postParentalSchedule(
        @Header("Authorization") authorization: String,
        @Body setCategoriesRequest: ParentalControlSchedulePostRequest
    ): Response<BaseResponse>

    /**
     * Same body type as the POST above, sent with PUT to the same path.
     */
    @PUT("/vsf/parental-control/v1/schedules")
    suspend fun putParentalSchedule(
        @Header("Authorization") authorization: String,
        @Body setCategoriesRequest: ParentalControlSchedulePostRequest
    ): Response<BaseResponse>

    /**
     * encoded = true makes Retrofit insert profileIds without escaping it, so separators or
     * reserved characters must already be URL-encoded by the caller.
     */
    @GET("/vsf/parental-control/v1/schedules")
    suspend fun getParentalSchedule(
        @Header("Authorization") authorization: String,
        @Query(value = "profile-ids", encoded = true) profileIds: String,
    ): Response<ParentalControlScheduleGetResponse>

    /**
     * The schedule to delete is identified only by the two query values, both inserted unescaped
     * as in the GET. No body is sent.
     */
    @DELETE("/vsf/parental-control/v1/schedules")
    suspend fun deleteParentalSchedule(
        @Header("Authorization") authorization: String,
        @Query(value = "profile-ids", encoded = true) profileIds: String,
        @Query(value = "schedule-id", encoded = true) scheduleId: String,
        ): Response<BaseResponse>
}
