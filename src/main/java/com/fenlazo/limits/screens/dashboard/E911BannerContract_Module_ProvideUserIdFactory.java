/*
 * Hands the user id stored in E911BannerContract.Module to Dagger as a Factory, reading it on
 * every get() and passing it through WhereUtil.checkNotNull, whose message says null is not
 * allowed here.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class E911BannerContract_Module_ProvideUserIdFactory implements Factory<String> {
    public final E911BannerContract.Module module;

    public E911BannerContract_Module_ProvideUserIdFactory(E911BannerContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provided = module.provideUserId();
        WhereUtil.checkNotNull((Object) provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
