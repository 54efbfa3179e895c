/*
 * Supplies SharedPreferences through Dagger's Factory interface. It delegates each get call to the
 * MainModule it was built with, asking that module's getLocationStorePreferences every time.
 */
package com.fenlazo.cni.activity_v2.dagger;

import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class MainModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
    public final MainModule module;

    public MainModule_SharedPreferencesFactory(MainModule mainModule) {
        this.module = mainModule;
    }

    @Override
    public SharedPreferences get() {
        // The preferences returned by the module are passed to WhereUtil.checkNotNull before being
        // handed back.
        SharedPreferences locationStorePreferences = this.module.getLocationStorePreferences();
        WhereUtil.checkNotNull(locationStorePreferences, "Cannot return null from a non-@Nullable @Provides method");
        return locationStorePreferences;
    }
}
