/*
 * Supplies the contact type string to Dagger from a ContactTypeModule. get delegates to the static
 * helper, which reads the type and passes it through WhereUtil.checkNotNull.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Simple factory that gets the current contacts' type from a module
 */
public final class ContactTypeModule_ProvideContactTypeFactory implements Factory<String> {
    public final ContactTypeModule module;

    public ContactTypeModule_ProvideContactTypeFactory(ContactTypeModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideContactType(module);
    }

    /**
     * Static, so any ContactTypeModule can be read with the same null check without creating a
     * factory instance.
     */
    public static String proxyProvideContactType(ContactTypeModule instance) {
        String provideContactType = instance.provideContactType();
        WhereUtil.checkNotNull((Object) provideContactType, "Cannot return null from a non-@Nullable @Provides method");
        return provideContactType;
    }
}
