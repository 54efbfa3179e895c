/*
 * Dagger Factory for the parent contract's Presenter: each get() pulls a
 * WebAppActivityParentPresenter from the provider and hands it to the module's providePresenter.
 * It returns that result after a WhereUtil.checkNotNull check.
 */
package com.fenlazo.cni.activity_v2.presentation.activity;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppActivityParentContract_Module_ProvidePresenterFactory implements Factory<WebAppActivityParentContract.Presenter> {
  public final WebAppActivityParentContract.Module parentModule;
  public final Provider<WebAppActivityParentPresenter> presenterProvider;
  public WebAppActivityParentContract_Module_ProvidePresenterFactory(
      WebAppActivityParentContract.Module parentModule, Provider<WebAppActivityParentPresenter> presenterProvider) {
    this.parentModule = parentModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebAppActivityParentContract.Presenter get() {
    // The provider is queried on each call, so whether the same presenter comes back depends on
    // how that provider is bound.
    WebAppActivityParentContract.Presenter presenter = parentModule.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

}
