/*
 * Starts or stops AppsFlyer tracking according to a client flag and the user's tracking consent,
 * and forwards events to the library. initialize checks the flag and dev key, configures the
 * library, then enables or disables tracking from the privacy setting. A preferences flag records
 * that the AppsFlyer ID was sent, so it is sent once.
 */
package com.fenlazo.locator.bizlogic.appsflyer

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags

import dagger.Lazy

import javax.inject.Inject

/**
 * Implementation of the AppsFlyer service.
 */
class AppsFlyerServiceImpl @Inject constructor(
        private val appContext: Context,
        private val personalPrivacySettingsService: Lazy<PersonalPrivacySettingsService>
) : AppsFlyerService {

    companion object {
        /** Dev key from the client flags, or a marker value when it is missing. */
        val devKey: String
            get() = ClientFlags.enableAppsFlyer.get().appsFlyerDevKey ?: APPSFLYER_PROPERTY_NOT_FOUND

        private const val APPSFLYER_PROPERTY_NOT_FOUND = "APPSFLYER_PROPERTY_NOT_FOUND"

        private const val KEY_APPSFLYER_ID_SENT = "key_appsflyer_id_sent"

        private fun enableTracking(impl: AppsFlyerServiceImpl) {
            impl.startTracking()
        }

        private fun disableTracking(impl: AppsFlyerServiceImpl) {
            // When the ID was never sent, nothing is stopped and tracking is left as it is.
            if (impl.isAppsFlyerIdSent) {
                AppsFlyerLib.getInstance().stopTracking(true, impl.appContext)
            }
        }

    }

    private val prefs: SharedPreferences
        get() = SharedPreferencesFactory.getInstance()
                                        .getSharedPreferences(SharedPreferencesFactory.PreferenceFile.AppsFlyerStore)

    private val isAppsFlyerIdSent: Boolean
        get() = prefs.getBoolean(KEY_APPSFLYER_ID_SENT, false)

    private fun startTracking() {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // Passing false to stopTracking clears the stopped state set by disableTracking before
        // tracking restarts.
        if (appsFlyerLib.isTrackingStopped) {
            appsFlyerLib.stopTracking(false, appContext)
        }
        // Requires the injected Context to be the Application; any other Context fails this cast.
        appsFlyerLib.startTracking(appContext as Application)
        if (!isAppsFlyerIdSent) {
            // A null UID skips the send and leaves the flag unset, so a later start retries.
            appsFlyerLib.getAppsFlyerUID(appContext)?.let { appsFlyerId ->
                SdkProvisions.get().appsFlyerIdService().sendAppsFlyerId(appsFlyerId)
                // Set only after the send call, so later starts and disableTracking see the ID as
                // sent.
                prefs.edit().putBoolean(KEY_APPSFLYER_ID_SENT, true).apply()
            }
        }
    }

    /**
     * Initializes the AppsFlyer library and starts tracking if permitted.
     */
    override fun initialize() {
        if (!ClientFlags.enableAppsFlyer.get().isEnabled) return

        if (devKey == APPSFLYER_PROPERTY_NOT_FOUND) throw AppsFlyerConfigValuesNotFoundException()

        AppsFlyerLib.getInstance().init(devKey, null, appContext)
        AppsFlyerProperties.getInstance().loadProperties(appContext)
        AppsFlyerProperties.getInstance()
                           .set("keyPropDisableAFKeystore", true)

        personalPrivacySettingsService.get().isTrackingAllowed().d {
            Log.d("AppsFlyer allowed to track: %s", it)
            // true starts tracking and may send the ID; false stops it only if the ID was sent
            // before.
            if (it) enableTracking(this) else disableTracking(this)
        }
    }

    /**
     * Forwards the event without checking the client flag or tracking consent.
     */
    override fun trackEvent(event: AppsFlyerEvent) {
        AppsFlyerLib.getInstance().trackEvent(appContext, event.name, event.attributes)
    }

    inner class AppsFlyerConfigValuesNotFoundException : Exception("AppsFlyer properties not found. " +
            "Required: APPSFLYER_DEV_KEY")
}
