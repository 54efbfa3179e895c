/*
 * Produces the parent activity Presenter lazily as a Dagger Factory. Each get pulls a concrete
 * presenter from the supplied Provider, lets the module turn it into the Presenter interface
 * value, and null-checks the result before returning it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppActivityParentContract_Module_ProvidePresenterFactory implements Factory<WebAppActivityParentContract.Presenter> {
    public final WebAppActivityParentContract.Module module;
    public final Provider<WebAppActivityParentPresenter> presenterProvider;

    public WebAppActivityParentContract_Module_ProvidePresenterFactory(WebAppActivityParentContract.Module module, Provider<WebAppActivityParentPresenter> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    @Override // javax.inject.Provider
    public WebAppActivityParentContract.Presenter get() {
        // The provider is asked again on every get, so how many concrete presenters exist depends
        // on that provider.
        WebAppActivityParentContract.Presenter providePresenter = this.module.providePresenter(this.presenterProvider.get());
        WhereUtil.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePresenter;
    }
}
