/*
 * Decides whether the device is in a prohibited country by asking the networking layer, either
 * about the current connection or about a configured mock IP, and caches the verdict and the
 * flagged IP in shared preferences. checkProhibitedCountry writes that cache on success, so
 * reportBlocked can send a report only after a check has stored a prohibited result with its IP. A
 * random installation ID is created on first use and sent with every report. Changing the mock IP
 * clears the cached verdict, so hasCachedStatus reads false until the next successful check.
 */
package com.fenlazo.locator.bizlogic.pcb.impl

import android.content.SharedPreferences
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockDataManager
import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.gateway.model.ProhibitedCountryCheckBasic
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject

class ProhibitedCountriesBlockDataManagerImpl @Inject constructor(private val prohibitedCountriesBlockNetworking: ProhibitedCountriesBlockNetworking) : ProhibitedCountriesBlockDataManager {
    /**
     * Every key in the companion object lives in this one preference file, which is shared with
     * other users of the factory.
     */
    private val preferences: SharedPreferences = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore)

    fun reportBlocked(): Completable {
        val deviceId = installationId
        val ip = blockedIp

        // The IP is non-null only when the last successful check found a prohibited country;
        // otherwise the Completable fails rather than reporting without an address.
        return if (ip != null) {
            prohibitedCountriesBlockNetworking.reportProhibitedCountry(deviceId, ip)
        } else {
            Completable.error(IllegalStateException("prohibitedCountryBlocked cannot report without an IP"))
        }
    }

    fun checkProhibitedCountry(): Single<Boolean> {
        // An empty string means no mock is set; the setter trims input, so a whitespace-only mock
        // also counts as unset.
        val responseSingle = if (mockIp.isNotEmpty()) {
            Log.info("Using mocked IP: $mockIp")
            prohibitedCountriesBlockNetworking.checkProhibitedCountryForIp(mockIp)
        } else {
            prohibitedCountriesBlockNetworking.checkProhibitedCountry()
        }

        val checked = responseSingle
            .doOnSuccess { response ->
                val editor = preferences.edit()
                editor.putBoolean(IS_PROHIBITED_COUNTRY, response.isProhibitedCountry)
                // Clearing the IP on a non-prohibited result keeps reportBlocked from sending an
                // address left over from an earlier check.
                if (response.isProhibitedCountry) {
                    editor.putString(PROHIBITED_COUNTRY_IP, response.ipAddress)
                } else {
                    editor.remove(PROHIBITED_COUNTRY_IP)
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the cached getters see the new verdict right away.
                editor.apply()
            }
            .map { response ->
                val isProhibitedCountry: Boolean? = response.isProhibitedCountry
                Log.info("IsProhibitedCountry: $isProhibitedCountry")
                Log.info("ProhibitedCountryIp: ${response.ipAddress}")
                // A null verdict is treated as not prohibited.
                isProhibitedCountry ?: false
            }
        // On error, fall back to the cached status
        return WhereUtil.withDefaultDeviceState(checked, "isProhibitedCountry") { isProhibitedCountryCached }
    }

    /**
     * Reads false both when the last check passed and when no check has been stored;
     * hasCachedStatus tells these cases apart.
     */
    override val isProhibitedCountryCached: Boolean
        get() = preferences.getBoolean(IS_PROHIBITED_COUNTRY, false)

    fun hasCachedStatus(): Boolean {
        return preferences.contains(IS_PROHIBITED_COUNTRY)
    }

    private val installationId: String
        private get() {
            if (preferences.contains(INSTALLATION_ID_KEY)) {
                // The stored ID is returned unchanged, so every report from this installation
                // carries the same ID.
                return preferences.getString(INSTALLATION_ID_KEY, "")!!
            } else {
                // On first use a random UUID is generated and persisted, so later calls take the
                // branch above.
                val id = UUID.randomUUID().toString()
                preferences.edit().putString(INSTALLATION_ID_KEY, id).apply()
                return id
            }
        }

    // Returns null if missing
    private val blockedIp: String?
        private get() = preferences.getString(PROHIBITED_COUNTRY_IP, null)

    override var mockIp: String
        get() = preferences.getString(MOCKED_IP_KEY, "")!!
        set(mockIp) {
            // Storing the trimmed value and removing the verdict in one edit means the next check
            // runs against the new IP with no stale status left.
            preferences.edit()
                .putString(MOCKED_IP_KEY, mockIp.trim())
                .remove(IS_PROHIBITED_COUNTRY) // Wipe cached status since IP has changed
                .apply()
        }

    companion object {
        private const val IS_PROHIBITED_COUNTRY = "IS_PROHIBITED_COUNTRY"
        private const val PROHIBITED_COUNTRY_IP = "PROHIBITED_COUNTRY_IP"
        private const val INSTALLATION_ID_KEY = "PROHIBITED_COUNTRY_INSTALLATION_ID"
        private const val MOCKED_IP_KEY = "MOCKED_PROHIBITED_COUNTRY_IP"
    }
}
