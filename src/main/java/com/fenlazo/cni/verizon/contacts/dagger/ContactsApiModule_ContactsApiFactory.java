/*
 * Gives Dagger a ContactsApi by taking one from the injected provider, passing it through
 * module.provideContactsApi, and checking the module's result with WhereUtil.checkNotNull. The
 * provider is read again on every get.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ContactsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsApiModule_ContactsApiFactory implements Factory<ContactsApi> {
    public final ContactsApiModule module;
    public final Provider<ContactsApi> provider;

    public ContactsApiModule_ContactsApiFactory(ContactsApiModule module, Provider<ContactsApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContactsApi get() {
        ContactsApi provideContactsApi = module.provideContactsApi(provider.get());
        WhereUtil.checkNotNull(provideContactsApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactsApi;
    }
}
