/*
 * Exposes the parent module's user id as a Dagger Factory of String. It calls provideUserId anew
 * on each get and null-checks the value before returning it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class WebAppActivityParentContract_Module_ProvideUserIdFactory implements Factory<String> {
    public final WebAppActivityParentContract.Module module;

    public WebAppActivityParentContract_Module_ProvideUserIdFactory(WebAppActivityParentContract.Module module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public String get() {
        // The id is not stored, so each get reflects what the module returns at that moment.
        String provideUserId = this.module.provideUserId();
        WhereUtil.checkNotNull(provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserId;
    }
}
