package com.pelvatix.familybase.locations.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.punub.data.PubnubConfig
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub

/**
 * The app's PubNub client: it publishes messages, such as the parent's answers to pushes (read,
 * dismissed), on a channel. The keys are those of the stored PubNub configuration
 * (SharedPreferenceHelper.getPubnubConfigString: {"publishKey": …, "subscribeKey": …}); the user id
 * is the app's install id. PubNub's origin is this machine unless the setting
 * familybase.pubnub.origin names another host:port.
 */
class PubnubRepository private constructor(val config: PubnubConfig) {

    /** Publishes asynchronously; a failure is only logged. */
    fun publish(message: JsonObject, channel: String) {
        config.pubnub.publish().channel(channel).message(message).async { _, status ->
            if (status.isError) AppLogger.warn(TAG, "publish on $channel failed: ${status.category}")
        }
    }

    companion object {
        private const val TAG = "PubnubRepository"

        @Volatile
        private var instance: PubnubRepository? = null

        fun getInstance(application: VerizonSmartApplication): PubnubRepository =
            instance ?: synchronized(this) {
                instance ?: create(application.sharedPreferenceHelper).also { instance = it }
            }

        private fun create(preferences: SharedPreferenceHelper): PubnubRepository {
            val keys = preferences.getPubnubConfigString()?.let { JsonParser.parseString(it).asJsonObject }
            val configuration = PNConfiguration()
                .setPublishKey(keys?.get("publishKey")?.asString)
                .setSubscribeKey(keys?.get("subscribeKey")?.asString)
                .setUuid(preferences.getAppId())
                .setOrigin(System.getProperty("familybase.pubnub.origin") ?: "localhost:8765")
                .setSecure(false)
            return PubnubRepository(PubnubConfig(PubNub(configuration), configuration.uuid))
        }
    }
}
