/*
 * Dagger factory for the contract's Presenter. It takes an ActivityWindowsPresenter from
 * presenterProvider and passes it through Module.providePresenter, which returns its argument
 * unchanged, then null-checks the result. The presenter instance therefore comes entirely from
 * presenterProvider.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWindowsContract_Module_ProvidesPresenterFactory implements Factory<ActivityWindowsContract.Presenter> {
  public final ActivityWindowsContract.Module module;

  public final Provider<ActivityWindowsPresenter> presenterProvider;

  public ActivityWindowsContract_Module_ProvidesPresenterFactory(
      ActivityWindowsContract.Module module, Provider<ActivityWindowsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ActivityWindowsContract.Presenter get() {
    ActivityWindowsContract.Presenter presenter = module.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
