/*
 * Adapts the change-role contract module into a Dagger Factory for the contract's Presenter. Each
 * get pulls a concrete presenter from the injected provider, hands it to the module's
 * providesPresenter and rejects a null result.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role.changerole;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyMemberChangeRoleContract_Module_ProvidesPresenterFactory implements Factory<FamilyMemberChangeRoleContract.Presenter> {
  public final FamilyMemberChangeRoleContract.Module module;

  public final Provider<FamilyMemberChangeRolePresenter> presenterProvider;

  public FamilyMemberChangeRoleContract_Module_ProvidesPresenterFactory(FamilyMemberChangeRoleContract.Module module,
      Provider<FamilyMemberChangeRolePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FamilyMemberChangeRoleContract.Presenter get() {
    // The provider decides whether the presenter is new or shared; this factory adds no caching of
    // its own.
    FamilyMemberChangeRoleContract.Presenter presenter = module.providesPresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
