/*
 * Exposes the module's providePresenter as a Factory of the Presenter contract. Each get pulls a
 * concrete presenter from the injected provider, passes it to the module and checks the module's
 * result with WhereUtil.checkNotNull. Whether that inner presenter is new or shared depends
 * entirely on the provider given to the constructor.
 */
package com.fenlazo.cni.activity.presentation;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageWebAppActivityParentContract_Module_ProvidesPresenterFactory
    implements Factory<UsageWebAppActivityParentContract.Presenter> {
  public final UsageWebAppActivityParentContract.Module module;

  public final Provider<UsageWebAppActivityParentPresenter> presenterProvider;

  public UsageWebAppActivityParentContract_Module_ProvidesPresenterFactory(
      UsageWebAppActivityParentContract.Module module,
      Provider<UsageWebAppActivityParentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UsageWebAppActivityParentContract.Presenter get() {
    UsageWebAppActivityParentContract.Presenter presenter = module.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
