/*
 * Dagger Factory for the page contract's user id: every get() calls the module's provideUserId
 * once, passes the string through WhereUtil.checkNotNull and returns it, keeping no copy between
 * calls.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class WebAppActivityPageContract_Module_ProvideUserIdFactory implements Factory<String> {
  public final WebAppActivityPageContract.Module pageModule;
  public WebAppActivityPageContract_Module_ProvideUserIdFactory(
      WebAppActivityPageContract.Module pageModule) {
    this.pageModule = pageModule;
  }

  @Override
  public String get() {
    String userId = pageModule.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }

}
