/*
 * Adapts Module.providePresenter into a Dagger Factory. Each get() pulls a SendLinkPresenter from
 * the given provider and returns it through the module as a SendLinkContract.Presenter.
 */
package com.fenlazo.pairall.screen.sendlink;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated factory for {@link SendLinkContract.Module#providePresenter(SendLinkPresenter)}.
 */
public final class SendLinkContract_Module_ProvidesPresenterFactory implements Factory<SendLinkContract.Presenter> {
    public final SendLinkContract.Module module;
    public final Provider<SendLinkPresenter> presenterProvider;

    public SendLinkContract_Module_ProvidesPresenterFactory(SendLinkContract.Module module, Provider<SendLinkPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SendLinkContract.Presenter get() {
        // Whether each call yields a new presenter depends only on presenterProvider, because
        // providePresenter passes its argument straight through. A null result fails at the check.
        SendLinkContract.Presenter presenter = module.providePresenter(presenterProvider.get());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
