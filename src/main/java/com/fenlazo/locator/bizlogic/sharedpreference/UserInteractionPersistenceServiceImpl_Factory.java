/*
 * Dagger factory for UserInteractionPersistenceServiceImpl. Its get() asks the provider for a
 * SharedPreferenceStore and builds a new service with it. The service keeps that store privately
 * and uses it for every dismissal it records.
 */
package com.fenlazo.locator.bizlogic.sharedpreference;

import com.fenlazo.locator.data.stores.SharedPreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractionPersistenceServiceImpl_Factory implements Factory<UserInteractionPersistenceServiceImpl> {
    public final Provider<SharedPreferenceStore> sharedPreferenceStoreProvider;

    public UserInteractionPersistenceServiceImpl_Factory(Provider<SharedPreferenceStore> sharedPreferenceStoreProvider) {
        this.sharedPreferenceStoreProvider = sharedPreferenceStoreProvider;
    }

    @Override
    public UserInteractionPersistenceServiceImpl get() {
        return new UserInteractionPersistenceServiceImpl(sharedPreferenceStoreProvider.get());
    }
}
