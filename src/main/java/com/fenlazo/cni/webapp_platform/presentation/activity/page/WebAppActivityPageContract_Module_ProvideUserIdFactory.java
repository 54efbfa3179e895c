/*
 * A Dagger Factory that returns the page module's user id. It calls provideUserId on every get and
 * null-checks the result before returning it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class WebAppActivityPageContract_Module_ProvideUserIdFactory implements Factory<String> {
    public final WebAppActivityPageContract.Module module;

    public WebAppActivityPageContract_Module_ProvideUserIdFactory(WebAppActivityPageContract.Module module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public String get() {
        // Nothing is cached, so each call asks the module again rather than reusing an earlier id.
        String provideUserId = this.module.provideUserId();
        WhereUtil.checkNotNull(provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserId;
    }
}
