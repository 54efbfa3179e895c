package com.fenlazo.locator.presentation.maintabs.home.member;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This has the same shape as the new-presenter factory, but it passes a
 * LegacyChildFamilyMemberPresenter to module.provideLegacyPresenter. Each get() asks the provider again.
 */
public final class ChildFamilyMemberContract_Module_OldPresenterFactory implements Factory<ChildFamilyMemberContract.Presenter> {
    public final Provider<LegacyChildFamilyMemberPresenter> legacyPresenterProvider;
    public final ChildFamilyMemberContract.Module module;

    public ChildFamilyMemberContract_Module_OldPresenterFactory(ChildFamilyMemberContract.Module module, Provider<LegacyChildFamilyMemberPresenter> provider) {
        this.module = module;
        this.legacyPresenterProvider = provider;
    }

    @Override
    public ChildFamilyMemberContract.Presenter get() {
        ChildFamilyMemberContract.Presenter presenter = this.module.provideLegacyPresenter(this.legacyPresenterProvider.get());
        // oldPresenter is non-@Nullable, so null must not leave this method.
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
