/*
 * Builds a PermissionService on demand, reading SharedPreferences from the stored provider on each
 * get call, so every call yields a new service and makes a fresh provider lookup.
 */
package com.fenlazo.parent.contacts.sync.permissions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionService_Factory implements Factory<PermissionService> {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public PermissionService_Factory(Provider<SharedPreferences> provider) {
        this.sharedPreferencesProvider = provider;
    }

    @Override
    public PermissionService get() {
        return new PermissionService(this.sharedPreferencesProvider.get());
    }
}
