/*
 * Dagger factory for ScheduleCheckNetworkingImpl. It holds four providers, one per constructor
 * parameter. Its get() reads them in constructor order: token validator, gateway API, converter
 * factory, data store. It builds a new networking object on every call. Because Java matches
 * arguments by position, the order in get() must follow the constructor's parameter list.
 */
package com.fenlazo.locator.bizlogic.schedulecheck;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCheckNetworkingImpl_Factory implements Factory<ScheduleCheckNetworkingImpl> {
    /**
     * Supplies the validator whose getAccessTokenOrError() gates every request the networking
     * object makes.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ScheduleChecksApi> scheduleChecksApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ScheduleCheckNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ScheduleChecksApi> scheduleChecksApiProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<IDataStore> dataStoreProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.scheduleChecksApiProvider = scheduleChecksApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ScheduleCheckNetworkingImpl get() {
        return new ScheduleCheckNetworkingImpl(accessTokenValidatorProvider.get(), scheduleChecksApiProvider.get(), converterFactoryProvider.get(), dataStoreProvider.get());
    }
}
