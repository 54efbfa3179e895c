package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.ring.common.dagger.LiveApi;
import com.fenlazo.ring.gateway.api.ShippingApi;
import com.fenlazo.ring.gateway.api.TempSubscriptionApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Makes the gateway APIs from the app's Retrofit. Most RetrofitApiModule_*Factory classes call
 * Retrofit.create themselves; the shipping API comes from here, and the temporary subscription API
 * is answered by MockSubscriptionApi instead of the gateway.
 */
@Module
public class RetrofitApiModule {

    @Provides
    @LiveApi
    public ShippingApi shippingApi(Retrofit retrofit) {
        return retrofit.create(ShippingApi.class);
    }

    /**
     * Local answer to the temporary subscription calls; it holds the calls the app makes (none yet).
     */
    public static class MockSubscriptionApi implements TempSubscriptionApi {
    }
}
