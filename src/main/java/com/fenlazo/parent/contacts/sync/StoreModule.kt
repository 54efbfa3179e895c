package com.fenlazo.parent.contacts.sync

import android.content.SharedPreferences
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * Provides the shared preferences used by the contact sync.
 */
class StoreModule {

    /**
     * Finds the permission store for Shared Preferences
     */
    fun getPermissionPreferences(): SharedPreferences {
        return factory.getPref(SharedPreferencesFactory.PreferenceFile.PermissionStore);
    }

    /**
     * The getter runs on every access, so the factory is fetched from getInstance each time.
     */
    private val factory: SharedPreferencesFactory
        get() = SharedPreferencesFactory.getInstance()
}
