/*
 * Dagger module exposing the location store SharedPreferences, taken from the shared
 * SharedPreferencesFactory instance.
 */
package com.fenlazo.cni.activity_v2.dagger

import android.content.SharedPreferences

import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MainModule {

    private fun getSharedPreferencesFactory(): SharedPreferencesFactory {
        return SharedPreferencesFactory.getInstance()
    }

    /**
     * Singleton scope makes one component reuse a single preferences object instead of asking the
     * factory again.
     */
    @Singleton
    @Provides
    fun getLocationStorePreferences(): SharedPreferences {
        return getSharedPreferencesFactory().getPreferences(SharedPreferencesFactory.PreferenceFile.LocationStore)
    }
}
