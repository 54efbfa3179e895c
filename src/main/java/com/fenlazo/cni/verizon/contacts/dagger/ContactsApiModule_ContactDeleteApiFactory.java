/*
 * Gives Dagger a ContactDeleteApi by taking one from the injected provider and passing it through
 * module.provideContactDeleteApi. The module may return that object or another one built on it,
 * and the result is checked with WhereUtil.checkNotNull.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsApiModule_ContactDeleteApiFactory implements Factory<ContactDeleteApi> {
    public final ContactsApiModule module;
    public final Provider<ContactDeleteApi> provider;

    public ContactsApiModule_ContactDeleteApiFactory(ContactsApiModule module,
            Provider<ContactDeleteApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContactDeleteApi get() {
        // provider.get runs on every call before the module sees the value, so this factory adds
        // no caching of its own.
        ContactDeleteApi provideContactDeleteApi = module.provideContactDeleteApi(provider.get());
        WhereUtil.checkNotNull(provideContactDeleteApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactDeleteApi;
    }

    /**
     * Static entry point that wraps the constructor with the same two arguments in the same order.
     */
    public static ContactsApiModule_ContactDeleteApiFactory create(ContactsApiModule module,
            Provider<ContactDeleteApi> provider) {
        return new ContactsApiModule_ContactDeleteApiFactory(module, provider);
    }
}
