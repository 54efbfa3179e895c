/*
 * Supplies a ScheduleChecksApi by giving providerProvider's value to
 * ApiModule.provideScheduleChecksApi and returning the result after WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ScheduleChecksApiFactory implements Factory<ScheduleChecksApi> {

    /**
     * Supplied to the constructor and never replaced; every get() goes through its
     * provideScheduleChecksApi.
     */
    public final ApiModule module;
    public final Provider<ScheduleChecksApi> providerProvider;


    public ApiModule_ScheduleChecksApiFactory(ApiModule module, Provider<ScheduleChecksApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ScheduleChecksApi get() {
        // There is no memoization, so a new provider read and a new module call happen each time.
        ScheduleChecksApi api = module.provideScheduleChecksApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
