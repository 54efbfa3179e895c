/*
 * Supplies the user id string for injection. get hands its module to the static provideUserId,
 * which asks the module for the value and checks it with WhereUtil.checkNotNull before returning
 * it.
 */
package com.fenlazo.cni.dependencyinjection;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UserIdModule_ProvideUserIdFactory implements Factory<String> {
    public final UserIdModule module;

    public UserIdModule_ProvideUserIdFactory(UserIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideUserId(module);
    }

    /**
     * Callable without a factory instance; it does the same work as get for any module passed in.
     */
    public static String provideUserId(UserIdModule instance) {
        String userId = instance.provideUserId();
        WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }
}
