/*
 * Dagger Factory for the banner user id: each get() calls the module's provideUserId afresh and
 * passes the string through WhereUtil.checkNotNull; the factory stores only the module.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.banner;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class WebAppBannerContract_Module_ProvideUserIdFactory implements Factory<String> {
  public final WebAppBannerContract.Module bannerModule;
  public WebAppBannerContract_Module_ProvideUserIdFactory(
      WebAppBannerContract.Module bannerModule) {
    this.bannerModule = bannerModule;
  }

  @Override
  public String get() {
    String userId = bannerModule.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }

}
