/*
 * Supplies the contract's Presenter by passing the results of two Presenter providers to
 * module.providePresenter and rejecting a null result. No instance is kept, so every get() repeats
 * the whole call.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildFamilyMemberContract_Module_ProvidePresenterFactory implements Factory<ChildFamilyMemberContract.Presenter> {
    public final ChildFamilyMemberContract.Module module;
    public final Provider<ChildFamilyMemberContract.Presenter> presenterProvider;
    public final Provider<ChildFamilyMemberContract.Presenter> secondPresenterProvider;

    public ChildFamilyMemberContract_Module_ProvidePresenterFactory(ChildFamilyMemberContract.Module module, Provider<ChildFamilyMemberContract.Presenter> provider, Provider<ChildFamilyMemberContract.Presenter> provider2) {
        this.module = module;
        this.presenterProvider = provider;
        this.secondPresenterProvider = provider2;
    }

    @Override
    public ChildFamilyMemberContract.Presenter get() {
        // Each get() asks both providers, first then second, before the module sees either, so
        // both presenters are requested on every call whichever one the module returns.
        ChildFamilyMemberContract.Presenter presenter = this.module.providePresenter(this.presenterProvider.get(), this.secondPresenterProvider.get());
        // A null from the module throws here with this message instead of reaching the injection
        // site.
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
