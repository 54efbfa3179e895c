/*
 * Supplies the card's Presenter through the Factory interface: each get() obtains a
 * UserActivityGraphCardPresenter from the injected Provider, hands it to module.providePresenter
 * and returns the module's result after a WhereUtil.checkNotNull check. How many presenter
 * instances exist depends on the Provider, since this class keeps none itself.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActivityGraphCardContract_Module_PresenterFactory implements Factory<UserActivityGraphCardContract.Presenter> {
  public final UserActivityGraphCardContract.Module module;

  public final Provider<UserActivityGraphCardPresenter> presenterProvider;

  public UserActivityGraphCardContract_Module_PresenterFactory(
      UserActivityGraphCardContract.Module module,
      Provider<UserActivityGraphCardPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserActivityGraphCardContract.Presenter get() {
    UserActivityGraphCardContract.Presenter presenter = module.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

}
