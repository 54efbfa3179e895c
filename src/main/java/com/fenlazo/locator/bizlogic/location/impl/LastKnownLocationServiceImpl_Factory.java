/*
 * Builds LastKnownLocationServiceImpl from four providers, OverviewDataManager, AddressPopulator,
 * LocationStore and BestLocationComparator, kept in final fields and first consulted when get()
 * runs.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastKnownLocationServiceImpl_Factory implements Factory<LastKnownLocationServiceImpl> {
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<AddressPopulator> addressPopulatorProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<BestLocationComparator> bestLocationComparatorProvider;

    /**
     * Only stores the providers; nothing is resolved yet, so building the factory constructs no
     * dependency.
     */
    public LastKnownLocationServiceImpl_Factory(Provider<OverviewDataManager> overviewDataManagerProvider, Provider<AddressPopulator> addressPopulatorProvider, Provider<LocationStore> locationStoreProvider, Provider<BestLocationComparator> bestLocationComparatorProvider) {
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.addressPopulatorProvider = addressPopulatorProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.bestLocationComparatorProvider = bestLocationComparatorProvider;
    }

    @Override
    public LastKnownLocationServiceImpl get() {
        // Every call asks all four providers in constructor order and returns a new service;
        // whether the dependencies are shared depends on how the providers scope them.
        return new LastKnownLocationServiceImpl(overviewDataManagerProvider.get(), addressPopulatorProvider.get(), locationStoreProvider.get(), bestLocationComparatorProvider.get());
    }
}
