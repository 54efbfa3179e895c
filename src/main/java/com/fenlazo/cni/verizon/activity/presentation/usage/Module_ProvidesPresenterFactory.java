package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Module_ProvidesPresenterFactory implements Factory<UsagePageViewContract.Presenter> {
  public final Module module;

  public final Provider<UsagePageViewPresenter> presenterProvider;

  public Module_ProvidesPresenterFactory(
      Module module, Provider<UsagePageViewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UsagePageViewContract.Presenter get() {
    // Each call takes a new concrete presenter from the provider and passes it through the module.
    // A null result from the module fails the check.
    UsagePageViewContract.Presenter presenter = module.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
