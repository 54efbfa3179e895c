/*
 * Supplies the E911 banner Presenter to Dagger: each get() pulls an E911BannerPresenter from the
 * injected Provider, lets E911BannerContract.Module hand it back as the Presenter interface, and
 * passes it through WhereUtil.checkNotNull, whose message says null is not allowed. Whether each
 * call yields a new instance depends on the Provider.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class E911BannerContract_Module_ProvidesPresenterFactory implements Factory<E911BannerContract.Presenter> {
    public final E911BannerContract.Module module;
    public final Provider<E911BannerPresenter> presenterProvider;

    public E911BannerContract_Module_ProvidesPresenterFactory(E911BannerContract.Module module, Provider<E911BannerPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public E911BannerContract.Presenter get() {
        E911BannerContract.Presenter provided = module.providePresenter(presenterProvider.get());
        WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
