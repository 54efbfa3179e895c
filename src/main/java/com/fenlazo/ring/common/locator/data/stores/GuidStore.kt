package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import java.util.UUID
import javax.inject.Inject

/**
 * Stores the GUID of this device.
 */
class GuidStore @Inject constructor() {

    companion object {
        private const val KEY_GUID = "guid"
    }

    /**
     * Preferences.
     */
    private val preferences: SharedPreferences
    = SharedPreferencesFactory.getInstance().getPreferences(SharedPreferencesFactory.PreferenceFile.GuidStore)

    /**
     * Get the GUID associated with the current device. If no GUID is stored yet, a random guid
     * will be generated, stored and returned.
     * @return GUID associated with this device.
     */
    fun getGuid(): String {
        // The null default marks a missing GUID. Only then is a new one made.
        var guid = preferences.getString(KEY_GUID, null)
        if(guid == null) {
            guid = UUID.randomUUID().toString()
            // The GUID is generated once and then kept. Later calls return it until this
            // preference file is cleared.
            WhereUtil.edit(preferences){ editor ->
                editor.putString(KEY_GUID, guid)
            }
        }
        // guid is non-null here, whether it was read or just generated.
        return guid
    }
}
