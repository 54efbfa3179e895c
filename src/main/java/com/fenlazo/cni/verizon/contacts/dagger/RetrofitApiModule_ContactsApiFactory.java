/*
 * Builds a ContactsApi for Dagger from a Retrofit instance. get takes a Retrofit from
 * retrofitProvider, hands it to module.provideContactsApi and passes the returned API through
 * WhereUtil.checkNotNull. The provider is read again on every call, and nothing is cached here.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ContactsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides an instance of the {@link ContactsApi} from a
 * {@link Retrofit}
 */
public final class RetrofitApiModule_ContactsApiFactory implements Factory<ContactsApi> {
    public final RetrofitApiModule module;
    public final Provider<Retrofit> retrofitProvider;

    public RetrofitApiModule_ContactsApiFactory(RetrofitApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ContactsApi get() {
        ContactsApi provideContactsApi = module.provideContactsApi(retrofitProvider.get());
        WhereUtil.checkNotNull(provideContactsApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactsApi;
    }
}
