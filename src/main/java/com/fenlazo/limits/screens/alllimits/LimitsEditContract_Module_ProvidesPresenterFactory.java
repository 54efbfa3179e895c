/*
 * Supplies the screen's presenter by taking a LimitsEditPresenter from the injected provider and
 * returning it through the module's presenterFor, which hands back that same object typed as the
 * contract interface.
 */
package com.fenlazo.limits.screens.alllimits;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsEditContract_Module_ProvidesPresenterFactory implements Factory<LimitsEditContract.Presenter> {
    public final LimitsEditContract.Module module;
    public final Provider<LimitsEditPresenter> presenterProvider;

    public LimitsEditContract_Module_ProvidesPresenterFactory(LimitsEditContract.Module module, Provider<LimitsEditPresenter> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    @Override
    public LimitsEditContract.Presenter get() {
        // Each get() asks the provider again; whether that yields a new presenter depends on how
        // the provider is bound.
        LimitsEditContract.Presenter providesPresenter = this.module.presenterFor(this.presenterProvider.get());
        WhereUtil.checkNotNull(providesPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providesPresenter;
    }
}
