/*
 * Dagger factory exposing the StoreModule's permission SharedPreferences. Every get calls
 * getPermissionPreferences anew and returns the value after it passes WhereUtil.checkNotNull, so
 * no instance is held here.
 */
package com.fenlazo.parent.contacts.sync;

import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class StoreModule_PermissionStoreFactory implements Factory<SharedPreferences> {
    public final StoreModule storeModule;

    public StoreModule_PermissionStoreFactory(StoreModule storeModule) {
        this.storeModule = storeModule;
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences preferences = this.storeModule.getPermissionPreferences();
        WhereUtil.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
