/*
 * Supplies the user id string to Dagger from a UserIdModule. get delegates to the static helper,
 * which reads the id and passes it through WhereUtil.checkNotNull.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;

import com.fenlazo.cni.dependencyinjection.UserIdModule;

import dagger.internal.Factory;

/**
 * Simple factory that gets the current user id from a module
 */
public final class UserIdModule_ProvideUserIdFactory implements Factory<String> {
    public final UserIdModule module;

    public UserIdModule_ProvideUserIdFactory(UserIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideUserId(module);
    }

    /**
     * Static, so any UserIdModule can be read with the same null check without creating a factory
     * instance.
     */
    public static String proxyProvideUserId(UserIdModule instance) {
        String provideUserId = instance.provideUserId();
        WhereUtil.checkNotNull((Object) provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserId;
    }
}
