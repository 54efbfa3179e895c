/*
 * Dagger Factory that produces the contract presenter on each get. It pulls a
 * FamilyMemberLocationSettingsPresenter from the provider, passes it through the Module's
 * providesPresenter and rejects a null result with an error message. Nothing is cached, so each
 * get returns whatever the provider and module give at that moment.
 */
package com.fenlazo.locator.presentation.settings.managefamily.locsettings;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyMemberLocationSettingsContract_Module_ProvidesPresenterFactory implements Factory<FamilyMemberLocationSettingsContract.Presenter> {
  public final FamilyMemberLocationSettingsContract.Module module;

  public final Provider<FamilyMemberLocationSettingsPresenter> presenterProvider;

  public FamilyMemberLocationSettingsContract_Module_ProvidesPresenterFactory(FamilyMemberLocationSettingsContract.Module module, Provider<FamilyMemberLocationSettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FamilyMemberLocationSettingsContract.Presenter get() {
    FamilyMemberLocationSettingsContract.Presenter presenter = module.providesPresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
