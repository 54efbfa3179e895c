/*
 * Retrofit interface for the parent's notification list and the objectionable websites behind one
 * notification. Every call carries the id token in the Authorization header. Instances come from
 * create with the app's Retrofit.
 */
package com.pelvatix.familybase.familyprofiles.api

import com.pelvatix.familybase.familyprofiles.model.GetNotificationResponse
import com.pelvatix.familybase.familyprofiles.model.ObjectionableWebResponse

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The parent's notification list and the objectionable websites behind one notification.
 */
interface ObjNotificationApi {

    /**
     * The app-name header names the calling app; category and exclude-status go as query
     * parameters. The answer is parsed into GetNotificationResponse.
     */
    @GET("/vsf/commsplatform/v1/notifications")
    suspend fun fetchNotifications(
        @Header("Authorization") idToken: String,
        @Header("app-name") appName: String,
        @Query("category") category: String,
        @Query("exclude-status") excludeStatus: String
    ): Response<GetNotificationResponse>

    /**
     * transactionId fills the path and action goes as a query parameter. The answer is parsed into
     * ObjectionableWebResponse.
     */
    @GET("/vsf/commsplatform/v1/objectionable/{transactionId}")
    suspend fun fetchObjectionableWeb(
        @Header("Authorization") idToken: String,
        @Path("transactionId") transactionId: String,
        @Query("action") action: String
    ): Response<ObjectionableWebResponse>

    companion object {
        // Each call to create builds a new proxy from the given Retrofit.
        fun create(retrofit: Retrofit): ObjNotificationApi = retrofit.create(ObjNotificationApi::class.java)
    }
}
