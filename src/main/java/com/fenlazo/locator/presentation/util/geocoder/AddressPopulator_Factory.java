/*
 * Dagger factory for AddressPopulator: each get builds a new instance and asks the GeocodeUtil
 * provider again, so the provider's scoping decides whether instances share one GeocodeUtil.
 */
package com.fenlazo.locator.presentation.util.geocoder;

import com.fenlazo.ring.common.geo.GeocodeUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPopulator_Factory implements Factory<AddressPopulator> {
    public final Provider<GeocodeUtil> geocodeUtilProvider;

    public AddressPopulator_Factory(Provider<GeocodeUtil> geocodeUtilProvider) {
        this.geocodeUtilProvider = geocodeUtilProvider;
    }

    @Override
    public AddressPopulator get() {
        return new AddressPopulator(geocodeUtilProvider.get());
    }
}
