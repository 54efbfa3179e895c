/*
 * Supplies the dashboard Presenter as a Dagger Factory: each get() takes a
 * LimitsDashboardPresenter from the injected Provider, lets LimitsDashboardContract.Module return
 * it as the Presenter interface, and passes the result through WhereUtil.checkNotNull, whose
 * message says null is not allowed.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsDashboardContract_Module_ProvidesPresenterFactory implements Factory<LimitsDashboardContract.Presenter> {
    public final LimitsDashboardContract.Module module;
    public final Provider<LimitsDashboardPresenter> presenterProvider;

    public LimitsDashboardContract_Module_ProvidesPresenterFactory(LimitsDashboardContract.Module module, Provider<LimitsDashboardPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LimitsDashboardContract.Presenter get() {
        LimitsDashboardContract.Presenter provided = module.providePresenter(presenterProvider.get());
        WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
