/*
 * Builds a PlaceMatcherServiceImpl for Dagger from a PlaceService and a GeospatialMeasurer. Both
 * providers are read only inside get(), and each get() returns a new matcher.
 */
package com.fenlazo.locator.bizlogic.place.impl;

import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceMatcherServiceImpl_Factory implements Factory<PlaceMatcherServiceImpl> {
    public final Provider<PlaceService> placeServiceProvider;
    public final Provider<GeospatialMeasurer> geospatialMeasurerProvider;

    public PlaceMatcherServiceImpl_Factory(Provider<PlaceService> placeServiceProvider, Provider<GeospatialMeasurer> geospatialMeasurerProvider) {
        this.placeServiceProvider = placeServiceProvider;
        this.geospatialMeasurerProvider = geospatialMeasurerProvider;
    }

    @Override
    public PlaceMatcherServiceImpl get() {
        // Argument order follows the constructor: place service first, then the measurer.
        return new PlaceMatcherServiceImpl(placeServiceProvider.get(), geospatialMeasurerProvider.get());
    }
}
