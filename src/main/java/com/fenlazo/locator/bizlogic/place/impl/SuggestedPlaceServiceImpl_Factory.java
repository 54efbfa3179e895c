/*
 * Builds a SuggestedPlaceServiceImpl for Dagger around the SuggestedPlacesDataManager that the
 * provider returns. The static create() only wraps the constructor.
 */
package com.fenlazo.locator.bizlogic.place.impl;

import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedPlaceServiceImpl_Factory implements Factory<SuggestedPlaceServiceImpl> {
    public final Provider<SuggestedPlacesDataManager> suggestedPlacesDataManagerProvider;

    public SuggestedPlaceServiceImpl_Factory(Provider<SuggestedPlacesDataManager> suggestedPlacesDataManagerProvider) {
        this.suggestedPlacesDataManagerProvider = suggestedPlacesDataManagerProvider;
    }

    @Override
    public SuggestedPlaceServiceImpl get() {
        // Each call returns a new service.
        return new SuggestedPlaceServiceImpl(suggestedPlacesDataManagerProvider.get());
    }

    public static SuggestedPlaceServiceImpl_Factory create(Provider<SuggestedPlacesDataManager> suggestedPlacesDataManagerProvider) {
        return new SuggestedPlaceServiceImpl_Factory(suggestedPlacesDataManagerProvider);
    }
}
