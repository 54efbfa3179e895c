/*
 * Factory form of the same presenter binding: each get takes a presenter from presenterProvider,
 * passes it through module.providePresenter, and returns it after checkNotNull. How often a new
 * presenter appears therefore depends on the provider given.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActivityCardContract_Module_PresenterFactory implements Factory<UserActivityCardContract.Presenter> {
  public final UserActivityCardContract.Module module;

  public final Provider<UserActivityCardPresenter> presenterProvider;

  public UserActivityCardContract_Module_PresenterFactory(UserActivityCardContract.Module module, Provider<UserActivityCardPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserActivityCardContract.Presenter get() {
    UserActivityCardContract.Presenter presenter = module.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
