/*
 * Refreshes parent and child session tokens against a remote token service and saves the results
 * in the application's shared preferences. Each refresh method builds the API from the
 * BaseApplication's Retrofit instance, runs the call through ServiceExecutor inside a GlobalScope
 * coroutine, and branches on whether the result is a Resource.Error. On error codes 400, 401, 403,
 * 404 or 412 the stored tokens are cleared and the app is relaunched. On success the response goes
 * to storeOnlineAppTokens or storeOfflineAppTokens. Every entry point casts the Application to
 * BaseApplication, so callers must pass that subclass or the cast throws.
 */
package com.pelvatix.familybase.core.utils

import android.app.Application
import android.content.Context
import android.util.Log

import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.BuildConfig
import com.pelvatix.familybase.core.RefreshTokensAPI
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.TokensResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RefreshTokenClass {
    companion object {
        const val TAG: String = "RefreshTokenClass"

        /**
         * Wipes both the online keys and all offline keys, including the offline expiry, and marks
         * the session as not extended before relaunching. Both offline refresh paths use this on
         * failure.
         */
        private fun clearOfflineTokenAndRelaunch(application: Application, context: Context) {
            val baseApplication: BaseApplication = application as BaseApplication
            baseApplication.sharedPreferenceHelper.putIsSessionExtended(false)
            baseApplication.sharedPreferenceHelper.putString("id_token", null)
            baseApplication.sharedPreferenceHelper.putString("refresh_token", null)
            baseApplication.sharedPreferenceHelper.putString("offline_token", null)
            baseApplication.sharedPreferenceHelper.putString("offline_refresh_token", null)
            baseApplication.sharedPreferenceHelper.putInt("offline_token_expires_at", null)
            baseApplication.relaunchApp(context)
        }

        /**
         * Clears only id_token and refresh_token, so a stored offline token and its expiry survive
         * a failed online refresh.
         */
        private fun clearTokenAndRelaunch(application: Application, context: Context) {
            val baseApplication: BaseApplication = application as BaseApplication
            baseApplication.sharedPreferenceHelper.putIsSessionExtended(false)
            baseApplication.sharedPreferenceHelper.putString("id_token", null)
            baseApplication.sharedPreferenceHelper.putString("refresh_token", null)
            baseApplication.relaunchApp(context)
        }

        /**
         * With a single token, index 0 becomes id_token and the offline keys are set to null. With
         * more than one, index 0 is the online token and index 1 supplies the offline token, its
         * expiry and its refresh token. A null tokens list writes nothing. The refresh_token key
         * itself is never written here.
         */
        fun storeOnlineAppTokens(
            tokenResponse: TokensResponse,
            baseApplication: BaseApplication
        ) {
            tokenResponse.tokens?.let {
                if (it.size == 1) {
                    // orEmpty stores a missing id_token as an empty string rather than null.
                    baseApplication.sharedPreferenceHelper.putString("id_token", it.getOrNull(0)?.id_token.orEmpty())
                    baseApplication.sharedPreferenceHelper.putString("offline_token", null)
                    baseApplication.sharedPreferenceHelper.putString("offline_refresh_token", null)
                } else {
                    baseApplication.sharedPreferenceHelper.putString("id_token", it.getOrNull(0)?.id_token.orEmpty())
                    baseApplication.sharedPreferenceHelper.putString("offline_token", it.getOrNull(1)?.id_token.orEmpty())
                    // The expiry is stored as epoch seconds. For example, 1_700_000_000_000 ms /
                    // 1000 = 1_700_000_000, and adding expires_in 3600 gives 1_700_003_600, which
                    // is then narrowed to Int.
                    baseApplication.sharedPreferenceHelper.putInt("offline_token_expires_at", (System.currentTimeMillis()/1000 + it.getOrNull(1)?.expires_in!!).toInt())
                    baseApplication.sharedPreferenceHelper.putString("offline_refresh_token", it.getOrNull(1)?.refresh_token.orEmpty())
                }
            }
        }

        /**
         * JvmStatic lets Java callers call this on RefreshTokenClass directly, without going
         * through Companion. This is the child online refresh. On success it stores the online
         * tokens and sets the session-extended flag, and it relaunches only when relaunchApp is
         * true.
         */
        @JvmStatic
        fun refreshChildAuth(
            refreshToken: String,
            application: Application,
            context: Context,
            relaunchApp: Boolean
        ) {
            // The lazy delegate defers building the API until the coroutine first touches it, so
            // the caller's thread does no Retrofit work.
            val api by lazy { RefreshTokensAPI.APIObject.getAPI((application as BaseApplication).retrofit) }
            // The coroutine has no lifecycle owner and runs on Dispatchers.Default because no
            // context is given. This method returns before the response arrives, and the caller
            // gets no Job back.
            GlobalScope.launch {
                when(val response = ServiceExecutor.execute { api.getChildOnlineRefreshTokens(clientId = "<CHILD_CLIENT_ID>", refreshToken = refreshToken) }) {
                    is Resource.Error -> {
                        val errorCode = response.errorCode
                        if (BuildConfig.IS_LOG_ENABLED) {
                            Log.d(TAG, "Child REFRESH Token Service Error/ Expired")
                        }
                        // Only these codes end the session. For example, a 401 clears the tokens
                        // and relaunches, while a 500 or any other code leaves the stored tokens
                        // untouched and does not relaunch.
                        if(errorCode == 400 || errorCode == 401 || errorCode == 403 || errorCode == 412 || errorCode == 404) {
                            clearTokenAndRelaunch(application, context)
                        }
                    }
                    else -> {
                        // A non-error result whose data is null does nothing, so nothing is stored
                        // and there is no relaunch.
                        response.data?.let {
                            if (BuildConfig.IS_LOG_ENABLED) {
                                Log.d(TAG, "Child REFRESH Token Success")
                            }

                            val baseApplication: BaseApplication = application as BaseApplication
                            storeOnlineAppTokens(it, baseApplication)
                            baseApplication.sharedPreferenceHelper.putIsSessionExtended(true)
                            if (relaunchApp)
                                baseApplication.relaunchApp(context)
                        }
                    }
                }
            }
        }

        /**
         * Child offline refresh. Unlike the online paths, success does not touch the
         * session-extended flag, and failure also clears the online tokens through
         * clearOfflineTokenAndRelaunch.
         */
        @JvmStatic
        fun refreshChildOffline(
            refreshToken: String,
            application: Application,
            context: Context,
            relaunchApp: Boolean
        ) {
            val api by lazy { RefreshTokensAPI.APIObject.getAPI((application as BaseApplication).retrofit) }
            CoroutineScope(IO + SupervisorJob())
            GlobalScope.launch {
                when(val response = ServiceExecutor.execute { api.getChildOfflineRefreshTokens(clientId = "<CHILD_CLIENT_ID>", refreshToken = refreshToken) }) {
                    is Resource.Error -> {
                        val errorCode = response.errorCode
                        if (BuildConfig.IS_LOG_ENABLED) {
                            Log.d(TAG, "Child Offline REFRESH Token Service Error/ Expired")
                        }
                        if(errorCode == 400 || errorCode == 401 || errorCode == 403 || errorCode == 412 || errorCode == 404) {
                            clearOfflineTokenAndRelaunch(application, context)
                        }
                    }
                    else -> {
                        response.data?.let {
                            if (BuildConfig.IS_LOG_ENABLED) {
                                Log.d(TAG, "Child Offline REFRESH Token Success")
                            }

                            val baseApplication: BaseApplication = application as BaseApplication
                            // This resolves to the BaseApplication overload, which saves the
                            // offline token only when exactly one token is returned.
                            storeOfflineAppTokens(it, baseApplication)
                            if (relaunchApp)
                                baseApplication.relaunchApp(context)
                        }
                    }
                }
            }
        }

        /**
         * Parent offline refresh. It has the same flow as refreshChildOffline but uses the parent
         * client id and getOfflineRefreshTokens.
         */
        @JvmStatic
        fun refreshOffline(refreshToken: String, application: Application, context: Context, relaunchApp: Boolean) {
            val api by lazy { RefreshTokensAPI.APIObject.getAPI((application as BaseApplication).retrofit) }
            CoroutineScope(IO + SupervisorJob())
            GlobalScope.launch {
                when(val response = ServiceExecutor.execute { api.getOfflineRefreshTokens(clientId = "<PARENT_CLIENT_ID>", refreshToken = refreshToken) }) {
                    is Resource.Error -> {
                        val errorCode = response.errorCode
                        if (BuildConfig.IS_LOG_ENABLED) {
                            Log.d(TAG, "Parent Offline REFRESH Token Service Error/ Expired")
                        }
                        // These are the same session-ending codes as the online paths. Here the
                        // offline keys are wiped along with id_token and refresh_token.
                        if(errorCode == 400 || errorCode == 401 || errorCode == 403 || errorCode == 412 || errorCode == 404) {
                            clearOfflineTokenAndRelaunch(application, context)
                        }
                    }
                    else -> {
                        response.data?.let {
                            if (BuildConfig.IS_LOG_ENABLED) {
                                Log.d(TAG, "Parent Offline REFRESH Token Success")
                            }

                            val baseApplication: BaseApplication = application as BaseApplication
                            storeOfflineAppTokens(it, baseApplication)
                            if (relaunchApp)
                                baseApplication.relaunchApp(context)
                        }
                    }
                }
            }
        }

        /**
         * Parent online refresh. It mirrors refreshChildAuth with the parent client id and
         * getOnlineRefreshTokens, storing online tokens and marking the session extended on
         * success.
         */
        @JvmStatic
        fun refreshParentAuth(refreshToken: String, application: Application, context: Context, relaunchApp: Boolean) {
            val api by lazy { RefreshTokensAPI.APIObject.getAPI((application as BaseApplication).retrofit) }
            CoroutineScope(IO + SupervisorJob())
            GlobalScope.launch {
                when(val response = ServiceExecutor.execute { api.getOnlineRefreshTokens(clientId = "<PARENT_CLIENT_ID>", refreshToken = refreshToken) }) {
                    is Resource.Error -> {
                        val errorCode = response.errorCode
                        if (BuildConfig.IS_LOG_ENABLED) {
                            Log.d(TAG, "Parent REFRESH Token Service Error/ Expired")
                        }
                        if(errorCode == 400 || errorCode == 401 || errorCode == 403 || errorCode == 412 || errorCode == 404) {
                            clearTokenAndRelaunch(application, context)
                        }
                    }
                    else -> {
                        response.data?.let {
                            if (BuildConfig.IS_LOG_ENABLED) {
                                Log.d(TAG, "Parent REFRESH Token Success")
                            }

                            val baseApplication: BaseApplication = application as BaseApplication
                            storeOnlineAppTokens(it, baseApplication)
                            baseApplication.sharedPreferenceHelper.putIsSessionExtended(true)
                            if (relaunchApp)
                                baseApplication.relaunchApp(context)
                        }
                    }
                }
            }
        }

        /**
         * Writes the offline token and its expiry only when the response holds exactly one token.
         * Zero, two or more tokens, or a null list, leave preferences unchanged.
         * offline_refresh_token is not updated here.
         */
        fun storeOfflineAppTokens(
            tokenResponse: TokensResponse,
            baseApplication: BaseApplication
        ) {
            tokenResponse.tokens?.let {
                if (it.size == 1) {
                    baseApplication.sharedPreferenceHelper.putString("offline_token", it.getOrNull(0)?.id_token.orEmpty())
                    // This uses the same seconds arithmetic as the online path. For example, now =
                    // 1_700_000_000 and expires_in = 600 give a stored value of 1_700_000_600.
                    baseApplication.sharedPreferenceHelper.putInt("offline_token_expires_at", (System.currentTimeMillis()/1000 + it.getOrNull(0)?.expires_in!!).toInt())
                }
            }
        }

        /**
         * This overload takes the helper directly for callers that hold no BaseApplication. With a
         * null helper, the safe calls skip both writes, including evaluation of their arguments,
         * so nothing happens.
         */
        fun storeOfflineAppTokens(tokenResponse: TokensResponse, sharedPreferenceHelper: SharedPreferenceHelper?) {
            tokenResponse.tokens?.let {
                if (it.size == 1) {
                    sharedPreferenceHelper?.putString("offline_token", it.getOrNull(0)?.id_token.orEmpty())
                    sharedPreferenceHelper?.putInt("offline_token_expires_at", (System.currentTimeMillis()/1000 + it.getOrNull(0)?.expires_in!!).toInt())
                }
            }
        }
    }

    /**
     * Each instance gets its own SupervisorJob, in which one failing child does not cancel the
     * others. The companion's coroutines are launched in GlobalScope and are not children of this
     * job.
     */
    val job = SupervisorJob()
}
