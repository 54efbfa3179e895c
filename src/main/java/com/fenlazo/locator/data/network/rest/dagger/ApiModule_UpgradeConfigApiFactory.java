/*
 * Produces an UpgradeConfigApi from ApiModule.provideUpgradeConfigApi, with providerProvider's
 * UpgradeConfigApi as input and WhereUtil.checkNotNull applied to the output.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_UpgradeConfigApiFactory implements Factory<UpgradeConfigApi> {

    /**
     * Fixed by the constructor. Its provideUpgradeConfigApi runs on every get(), not just once.
     */
    public final ApiModule module;
    public final Provider<UpgradeConfigApi> providerProvider;


    public ApiModule_UpgradeConfigApiFactory(ApiModule module, Provider<UpgradeConfigApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public UpgradeConfigApi get() {
        // The provider is resolved before the module method is entered.
        UpgradeConfigApi api = module.provideUpgradeConfigApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
