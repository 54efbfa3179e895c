/*
 * Creates a new OnboardingHelper on each get, using the data store the provider returns at that
 * moment. Each helper keeps its own onboarding choices.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingHelper_Factory implements Factory<OnboardingHelper> {
    public final Provider<IDataStore> dataStoreProvider;

    public OnboardingHelper_Factory(Provider<IDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public OnboardingHelper get() {
        return new OnboardingHelper(dataStoreProvider.get());
    }
}
