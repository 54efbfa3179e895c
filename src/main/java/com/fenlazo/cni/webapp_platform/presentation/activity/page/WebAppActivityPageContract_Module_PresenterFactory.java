/*
 * A Dagger Factory for the page Presenter. Each get takes a concrete WebAppActivityPagePresenter
 * from the Provider, lets the module's providePresenter turn it into the interface value, and
 * null-checks that value before returning it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppActivityPageContract_Module_PresenterFactory implements Factory<WebAppActivityPageContract.Presenter> {
    public final WebAppActivityPageContract.Module module;
    public final Provider<WebAppActivityPagePresenter> presenterProvider;

    public WebAppActivityPageContract_Module_PresenterFactory(WebAppActivityPageContract.Module module, Provider<WebAppActivityPagePresenter> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    @Override // javax.inject.Provider
    public WebAppActivityPageContract.Presenter get() {
        // The provider is consulted on every call, so whether presenters are shared depends on how
        // that provider is scoped.
        WebAppActivityPageContract.Presenter providePresenter = this.module.providePresenter(this.presenterProvider.get());
        WhereUtil.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePresenter;
    }
}
