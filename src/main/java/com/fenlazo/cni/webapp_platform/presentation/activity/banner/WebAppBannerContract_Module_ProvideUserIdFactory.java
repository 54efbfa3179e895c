/*
 * A Dagger Factory that returns the banner module's user id. It calls provideUserId again on each
 * get and null-checks the result before returning it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.banner;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class WebAppBannerContract_Module_ProvideUserIdFactory implements Factory<String> {
    public final WebAppBannerContract.Module module;

    public WebAppBannerContract_Module_ProvideUserIdFactory(WebAppBannerContract.Module module) {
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
