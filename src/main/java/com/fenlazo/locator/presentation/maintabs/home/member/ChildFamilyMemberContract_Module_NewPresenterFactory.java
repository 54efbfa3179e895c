package com.fenlazo.locator.presentation.maintabs.home.member;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds the contract's Presenter to whatever module.provideChildPresenter returns for a
 * ChildFamilyMemberPresenter. Nothing is cached here, so each get() asks the provider again.
 */
public final class ChildFamilyMemberContract_Module_NewPresenterFactory implements Factory<ChildFamilyMemberContract.Presenter> {
    public final ChildFamilyMemberContract.Module module;
    public final Provider<ChildFamilyMemberPresenter> presenterProvider;

    public ChildFamilyMemberContract_Module_NewPresenterFactory(ChildFamilyMemberContract.Module module, Provider<ChildFamilyMemberPresenter> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    @Override
    public ChildFamilyMemberContract.Presenter get() {
        ChildFamilyMemberContract.Presenter presenter = this.module.provideChildPresenter(this.presenterProvider.get());
        // newPresenter is a non-@Nullable @Provides method, so a null result is a binding error.
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
