/*
 * Dagger factory for the contract Presenter. get takes a ChildSyncStartedPresenter from its
 * provider, passes it through module.providePresenter, and returns the result only after a
 * WhereUtil.checkNotNull check. Each get call pulls from the provider again.
 */
package com.fenlazo.parent.contacts.started;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Module_ProvidePresenterFactory implements Factory<ChildSyncStartedContract.Presenter> {
    public final Module module;
    public final Provider<ChildSyncStartedPresenter> presenterProvider;

    public Module_ProvidePresenterFactory(Module module, Provider<ChildSyncStartedPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChildSyncStartedContract.Presenter get() {
        ChildSyncStartedContract.Presenter presenter = this.module.providePresenter(this.presenterProvider.get());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
