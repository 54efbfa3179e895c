/*
 * Retrofit interface for a single notification on the comms platform: getNotificationDetail reads
 * it and markNotificationAs sets its status. Both calls carry the caller's id token as the
 * Authorization header. Instances come from create with the app's Retrofit.
 */
package com.pelvatix.familybase.familyprofiles.api

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.familyprofiles.model.NotificationDetailResponse

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The detail of a notification and its read state.
 */
interface NotificationApi {

    /**
     * Retrofit rejects a null path value, so notificationId must be non-null when this is called;
     * notification-type goes as a query parameter.
     */
    @GET("/vsf/commsplatform/v1/notifications/{notificationId}")
    suspend fun getNotificationDetail(
        @Header("Authorization") idToken: String,
        @Path("notificationId") notificationId: String?,
        @Query("notification-type") notificationType: String
    ): Response<NotificationDetailResponse>

    /**
     * Uses the same path as the detail call, but with PUT. The map is the request body, as
     * NotificationUseCaseImpl builds it: a single "status" entry.
     */
    @PUT("/vsf/commsplatform/v1/notifications/{notificationId}")
    suspend fun markNotificationAs(
        @Header("Authorization") idToken: String,
        @Path("notificationId") notificationId: String?,
        @Body status: Map<String, String>
    ): Response<BaseResponse>

    companion object {
        // The paths start with "/", so Retrofit resolves them against the host of the given
        // Retrofit's base URL.
        fun create(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)
    }
}
