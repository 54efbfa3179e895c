/*
 * A Dagger Factory for the banner Presenter. Every get takes a concrete WebAppBannerPresenter from
 * the given Provider, hands it to the module's providePresenter, and null-checks what comes back
 * before returning it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.banner;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppBannerContract_Module_ProvidePresenterFactory implements Factory<WebAppBannerContract.Presenter> {
    public final WebAppBannerContract.Module module;
    /**
     * Supplies the concrete presenter on demand and is not read until get is called.
     */
    public final Provider<WebAppBannerPresenter> presenterProvider;

    public WebAppBannerContract_Module_ProvidePresenterFactory(WebAppBannerContract.Module module, Provider<WebAppBannerPresenter> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    @Override // javax.inject.Provider
    public WebAppBannerContract.Presenter get() {
        WebAppBannerContract.Presenter providePresenter = this.module.providePresenter(this.presenterProvider.get());
        WhereUtil.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePresenter;
    }
}
