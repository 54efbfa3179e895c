/*
 * Builds a ContactDeleteApi for Dagger from a Retrofit instance. get takes a Retrofit from
 * retrofitProvider, hands it to module.provideContactDeleteApi and passes the returned API through
 * WhereUtil.checkNotNull. The module owns how the API is created from Retrofit; this factory only
 * connects the two.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides an instance of the {@link ContactDeleteApi} from a
 * {@link Retrofit}
 */
public final class RetrofitApiModule_ContactDeleteApiApiFactory implements Factory<ContactDeleteApi> {
    public final RetrofitApiModule module;
    public final Provider<Retrofit> retrofitProvider;

    public RetrofitApiModule_ContactDeleteApiApiFactory(RetrofitApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ContactDeleteApi get() {
        // retrofitProvider.get runs on every call, so whether each call shares one Retrofit
        // depends on that provider; this factory keeps no copy.
        ContactDeleteApi provideContactDeleteApi = module.provideContactDeleteApi(
                retrofitProvider.get());
        WhereUtil.checkNotNull(provideContactDeleteApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactDeleteApi;
    }

    /**
     * Static entry point that wraps the constructor with the same module and provider arguments.
     */
    public static RetrofitApiModule_ContactDeleteApiApiFactory create(RetrofitApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiModule_ContactDeleteApiApiFactory(module, retrofitProvider);
    }
}
