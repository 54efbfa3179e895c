/*
 * Supplies the contact id string to Dagger from a ContactIdModule. get delegates to the static
 * helper, which reads the id and passes it through WhereUtil.checkNotNull.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Simple factory that gets the current contact id from a module
 */
public final class ContactIdModule_ProvideContactIdFactory implements Factory<String> {
    public final ContactIdModule module;

    public ContactIdModule_ProvideContactIdFactory(ContactIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideContactId(module);
    }

    /**
     * Static, so any ContactIdModule can be read with the same null check without creating a
     * factory instance.
     */
    public static String proxyProvideContactId(ContactIdModule instance) {
        String provideContactId = instance.provideContactId();
        WhereUtil.checkNotNull((Object) provideContactId, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactId;
    }
}
