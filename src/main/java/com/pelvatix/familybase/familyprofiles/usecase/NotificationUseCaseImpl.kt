/*
 * Implements NotificationUseCase with a PUT through NotificationApi, built from the application's
 * Retrofit. The id token comes from shared preferences, and ServiceExecutor turns the call into
 * the returned Resource.
 */
package com.pelvatix.familybase.familyprofiles.usecase

import android.app.Activity

import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.familyprofiles.api.NotificationApi
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo

/**
 * Sends the new state of a notification with the app's Retrofit and the stored id token.
 */
class NotificationUseCaseImpl : NotificationUseCase {
    /**
     * status is sent as {"status": status}, for example "READ".
     */
    override suspend fun markNotificationAs(
        activity: Activity,
        status: String,
        info: ObjNotificationViewInfo?
    ): Resource<BaseResponse> {
        // Without a transaction id there is nothing to address, so this returns UnKnownError
        // before any network work.
        if (info?.transactionId == null) return Resource.UnKnownError()
        // Throws ClassCastException unless the app's Application is a BaseApplication.
        val application = activity.application as BaseApplication
        // A missing token becomes an empty string, and the request is still sent.
        val idToken = application.sharedPreferenceHelper.getString("id_token") ?: ""
        return ServiceExecutor.execute {
            // A new NotificationApi proxy is made on every call.
            NotificationApi.create(application.retrofit)
                .markNotificationAs(idToken, info.transactionId, mapOf("status" to status))
        }
    }
}
