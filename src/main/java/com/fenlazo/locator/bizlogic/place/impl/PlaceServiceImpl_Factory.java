/*
 * Builds a PlaceServiceImpl for Dagger from three data managers: places, current group and
 * overview. Providers are stored at construction and read only when get() runs.
 */
package com.fenlazo.locator.bizlogic.place.impl;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.PlacesDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceServiceImpl_Factory implements Factory<PlaceServiceImpl> {
    public final Provider<PlacesDataManager> placesDataManagerProvider;
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    public PlaceServiceImpl_Factory(Provider<PlacesDataManager> placesDataManagerProvider, Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.placesDataManagerProvider = placesDataManagerProvider;
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public PlaceServiceImpl get() {
        // Arguments follow the PlaceServiceImpl constructor order: places, current group,
        // overview. All three are fetched on each call and a new service is returned each time, so
        // the service is not shared unless the binding is scoped elsewhere in the graph.
        return new PlaceServiceImpl(placesDataManagerProvider.get(), currentGroupDataManagerProvider.get(), overviewDataManagerProvider.get());
    }
}
