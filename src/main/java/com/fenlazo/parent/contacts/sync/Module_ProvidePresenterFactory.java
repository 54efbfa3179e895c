/*
 * Dagger factory for ParentContactSyncContract.Presenter. Each get draws a
 * ParentContactSyncPresenter from its provider and lets module.toPresenter map it to the contract
 * type. The result is returned only after a WhereUtil.checkNotNull check, and nothing is cached
 * between calls.
 */
package com.fenlazo.parent.contacts.sync;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Module_ProvidePresenterFactory implements Factory<ParentContactSyncContract.Presenter> {
    public final Module module;
    public final Provider<ParentContactSyncPresenter> presenterProvider;

    public Module_ProvidePresenterFactory(Module module, Provider<ParentContactSyncPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ParentContactSyncContract.Presenter get() {
        ParentContactSyncContract.Presenter presenter = this.module.toPresenter(this.presenterProvider.get());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
