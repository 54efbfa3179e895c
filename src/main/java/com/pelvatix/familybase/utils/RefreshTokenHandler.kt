/*
 * Supplies an offline token: it returns the stored one while its expiry has not passed, and
 * otherwise calls a refresh endpoint. Results go out through the two callbacks rather than a
 * return value. The context must be the BaseApplication, because the preferences, Retrofit and the
 * reset and relaunch helpers all come from it. On a successful refresh, the new tokens are stored
 * before onTokenAvailable runs.
 */
package com.pelvatix.familybase.utils

import android.content.Context

import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.RefreshTokensAPI
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.core.utils.RefreshTokenClass

import java.net.HttpURLConnection

import com.pelvatix.familybase.core.AppLogger

object RefreshTokenHandler {

    suspend fun onOfflineTokenAvailable(
        context: Context,
        onTokenAvailable: (String) -> Unit,
        onTokenUnavailable: () -> Unit
    ) {
        val sharedPreferenceHelper = (context as? BaseApplication)?.sharedPreferenceHelper
        AppLogger.debug("RefreshTokenHandler", "checking offline token")
        // Expiry is in epoch seconds. With no helper it falls back to 0, so any current time
        // counts as expired and a refresh starts.
        val expiry = sharedPreferenceHelper?.getInt("offline_token_expires_at") ?: 0
        val timeStamp = System.currentTimeMillis() / 1000
        // Equality still counts as valid: with expiry 1000 and timeStamp 1000, the stored token is
        // used.
        if (timeStamp <= expiry) {
            AppLogger.debug("RefreshTokenHandler", "Offline Token available")
            // A stored token that is absent is passed on as an empty string.
            val token = sharedPreferenceHelper?.getString("offline_token") ?: ""
            onTokenAvailable(token)
        } else {
            AppLogger.debug("RefreshTokenHandler", "Offline token expired - Initiating Refresh offline token")
            // The API object is created only when the block below first reads it. The cast throws
            // if the context is not the BaseApplication.
            val apiObject = lazy { RefreshTokensAPI.APIObject.getAPI((context as BaseApplication).retrofit) }

            val response = ServiceExecutor.execute {
                val parent = "PARENT"
                val cat = "com.pelvatix.familybase.parent"
                val isCognito = sharedPreferenceHelper?.getBoolean("IsCognitoFlow") ?: false
                val renewToken =
                    sharedPreferenceHelper?.getString("offline_refresh_token") ?: ""
                // The constant cat contains PARENT when case is ignored, so this condition is
                // false. The parent-client call in the else branch therefore runs whatever the
                // Cognito flag is.
                if (!cat.contains(parent, ignoreCase = true) && !isCognito) {
                    apiObject.value.getChildOfflineRefreshTokens(
                        clientId = "YOUR_CHILD_API_KEY",
                        refreshToken = renewToken
                    )
                } else {
                    apiObject.value.getOfflineRefreshTokens(
                        clientId = "YOUR_PARENT_CLIENT_ID",
                        refreshToken = renewToken
                    )
                }
            }
            when (response) {
                is Resource.Error -> {
                    // The failure callback runs for every error, before the error code is checked.
                    onTokenUnavailable.invoke()
                    AppLogger.debug(
                        "RefreshTokenHandler",
                        "Offline Refresh Token Service Error/ Expired"
                    )
                    // Error codes 400, 401, 403, 404 and 412 wipe the stored offline-token data
                    // and relaunch the app. Any other code, such as 500, only triggers the
                    // callback.
                    if (response.errorCode in listOf(
                            HttpURLConnection.HTTP_BAD_REQUEST,
                            HttpURLConnection.HTTP_UNAUTHORIZED,
                            HttpURLConnection.HTTP_FORBIDDEN,
                            HttpURLConnection.HTTP_PRECON_FAILED,
                            HttpURLConnection.HTTP_NOT_FOUND,
                        )
                    ) {
                        val applicationContext = context as BaseApplication
                        applicationContext.resetOfflineTokenPreferences()
                        applicationContext.relaunchApp(context)
                    }
                }

                else -> {
                    // A non-error result whose data is null calls neither callback.
                    response.data?.let { tokens ->
                        AppLogger.debug("RefreshTokenHandler", "Offline Refresh Token Success")
                        RefreshTokenClass.storeOfflineAppTokens(tokens, context as BaseApplication)
                        // The id_token of the first entry is passed on, or an empty string if the
                        // list is empty or null.
                        onTokenAvailable(tokens.tokens?.firstOrNull()?.id_token ?: "")
                    }
                }
            }
        }
    }
}
