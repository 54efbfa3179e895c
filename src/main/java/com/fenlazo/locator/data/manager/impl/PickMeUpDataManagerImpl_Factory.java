/*
 * Dagger factory for PickMeUpDataManagerImpl that holds one provider per constructor argument.
 * Each get asks all four once and builds a new manager, and there is no static create method.
 */
package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.locator.data.stores.LocationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickMeUpDataManagerImpl_Factory implements Factory<PickMeUpDataManagerImpl> {
    /**
     * Carries no qualifier itself, yet the constructor expects the PickMeUpLocationSharingStore
     * preferences, so this provider must supply that instance.
     */
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<PickMeUpNetworking> pickMeUpNetworkingProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public PickMeUpDataManagerImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationStore> locationStoreProvider, Provider<PickMeUpNetworking> pickMeUpNetworkingProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.pickMeUpNetworkingProvider = pickMeUpNetworkingProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public PickMeUpDataManagerImpl get() {
        // Order follows the constructor: preferences, location store, networking, current group
        // service.
        return new PickMeUpDataManagerImpl(sharedPreferencesProvider.get(), locationStoreProvider.get(), pickMeUpNetworkingProvider.get(), currentGroupAndUserServiceProvider.get());
    }
}
