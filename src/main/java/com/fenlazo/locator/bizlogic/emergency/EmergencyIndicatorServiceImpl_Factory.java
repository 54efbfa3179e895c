/*
 * Dagger factory for EmergencyIndicatorServiceImpl. It keeps the four providers and, on each get
 * call, asks every one of them for a dependency and builds a new service, keeping none itself.
 */
package com.fenlazo.locator.bizlogic.emergency;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmergencyIndicatorServiceImpl_Factory implements Factory<EmergencyIndicatorServiceImpl> {
    public final Provider<UsageControlsApi> usageControlsApiProvider;
    public final Provider<LimitConverter> limitConverterProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<BannerStatusStore> bannerStatusStoreProvider;

    /**
     * Only stores the providers; none is called until get runs.
     */
    public EmergencyIndicatorServiceImpl_Factory(Provider<UsageControlsApi> usageControlsApiProvider, Provider<LimitConverter> limitConverterProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<BannerStatusStore> bannerStatusStoreProvider) {
        this.usageControlsApiProvider = usageControlsApiProvider;
        this.limitConverterProvider = limitConverterProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.bannerStatusStoreProvider = bannerStatusStoreProvider;
    }

    @Override
    public EmergencyIndicatorServiceImpl get() {
        // All four providers are asked anew on every call, so the service gets whatever each
        // provider hands out at that moment, shared or fresh. The arguments follow the
        // constructor's parameter order.
        return new EmergencyIndicatorServiceImpl(usageControlsApiProvider.get(), limitConverterProvider.get(), accessTokenValidatorProvider.get(), bannerStatusStoreProvider.get());
    }
}
