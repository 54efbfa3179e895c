/*
 * Supplies the user id of an E911 re-enable module: each get() asks the module again and passes
 * the value to WhereUtil.checkNotNull with a message that the method may not return null.
 */
package com.fenlazo.limits.screens.e911reenable;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Provides the user id held by the module.
 *
 */
public final class E911ReenableContract_Module_ProvideUserId$android_ring_feature_limits_verizon_releaseFactory implements Factory<String> {
    /**
     * The only state; no value is cached between calls.
     */
    public final E911ReenableContract.Module module;

    public E911ReenableContract_Module_ProvideUserId$android_ring_feature_limits_verizon_releaseFactory(E911ReenableContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String userId = module.userId();
        WhereUtil.checkNotNull((Object) userId,
                "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }
}
