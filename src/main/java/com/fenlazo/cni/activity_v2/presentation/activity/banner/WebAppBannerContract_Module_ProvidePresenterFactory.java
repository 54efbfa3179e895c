/*
 * Dagger Factory for the banner contract's Presenter: each get() takes a WebAppBannerPresenter
 * from the injected provider and lets the module's providePresenter turn it into the contract
 * Presenter. The result is checked with WhereUtil.checkNotNull before it is returned.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.banner;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppBannerContract_Module_ProvidePresenterFactory implements Factory<WebAppBannerContract.Presenter> {
  public final WebAppBannerContract.Module bannerModule;
  public final Provider<WebAppBannerPresenter> presenterProvider;
  public WebAppBannerContract_Module_ProvidePresenterFactory(
      WebAppBannerContract.Module bannerModule,
      Provider<WebAppBannerPresenter> presenterProvider) {
    this.bannerModule = bannerModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebAppBannerContract.Presenter get() {
    // The provider is called on every get(), so this factory holds no presenter of its own.
    WebAppBannerContract.Presenter presenter = bannerModule.providePresenter(presenterProvider.get());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

}
