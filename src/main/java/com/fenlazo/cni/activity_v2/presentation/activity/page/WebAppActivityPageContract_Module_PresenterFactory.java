/*
 * Dagger Factory for the page contract's Presenter: each get() takes a WebAppActivityPagePresenter
 * from the provider and passes it to the module's presenter method. It returns the result after
 * WhereUtil.checkNotNull.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppActivityPageContract_Module_PresenterFactory implements Factory<WebAppActivityPageContract.Presenter> {
  public final WebAppActivityPageContract.Module pageModule;
  public final Provider<WebAppActivityPagePresenter> presenterProvider;
  public WebAppActivityPageContract_Module_PresenterFactory(
      WebAppActivityPageContract.Module pageModule,
      Provider<WebAppActivityPagePresenter> presenterProvider) {
    this.pageModule = pageModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebAppActivityPageContract.Presenter get() {
    // Nothing is cached here; each call asks the provider again, so reuse depends only on how that
    // provider is bound.
    WebAppActivityPageContract.Presenter presenter = pageModule.presenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

}
