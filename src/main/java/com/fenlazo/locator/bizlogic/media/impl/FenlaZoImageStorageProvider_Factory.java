/*
 * Dagger Factory that builds a FenlaZoImageStorageProvider from three providers: token validator,
 * overview data manager and Retrofit. It is made through its constructor.
 */
package com.fenlazo.locator.bizlogic.media.impl;

import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FenlaZoImageStorageProvider_Factory implements Factory<FenlaZoImageStorageProvider> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<Retrofit> retrofitProvider;

    public FenlaZoImageStorageProvider_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<Retrofit> retrofitProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FenlaZoImageStorageProvider get() {
        // The providers are read in the constructor's parameter order. Each get() asks all three
        // again, so whether the Retrofit instance is shared depends on its binding.
        return new FenlaZoImageStorageProvider(accessTokenValidatorProvider.get(), overviewDataManagerProvider.get(), retrofitProvider.get());
    }
}
