/*
 * Produces the screen's Presenter by taking a concrete UsageActivityParentPresenter from an
 * injected Provider and handing it to module.providePresenter.
 */
package com.fenlazo.cni.verizon.activity.presentation;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageActivityParentContract_Module_ProvidesPresenter$android_ring_feature_carrier_data_releaseFactory implements Factory<UsageActivityParentContract.Presenter> {
    public final UsageActivityParentContract.Module module;
    /**
     * Consulted on every get(), so each call asks the provider for a presenter; whether that
     * presenter is new depends on the provider.
     */
    public final Provider<UsageActivityParentPresenter> presenterProvider;

    public UsageActivityParentContract_Module_ProvidesPresenter$android_ring_feature_carrier_data_releaseFactory(UsageActivityParentContract.Module module, Provider<UsageActivityParentPresenter> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    @Override
    public UsageActivityParentContract.Presenter get() {
        UsageActivityParentContract.Presenter presenter = module.providePresenter(presenterProvider.get());
        // It is the module's return value, not the provider's presenter, that is checked and
        // returned.
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
