/*
 * Dagger Factory for the parent contract's user id string: every get() calls the module's
 * provideUserId again, with no caching, and passes the value through WhereUtil.checkNotNull before
 * returning it.
 */
package com.fenlazo.cni.activity_v2.presentation.activity;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class WebAppActivityParentContract_Module_ProvideUserIdFactory implements Factory<String> {
  public final WebAppActivityParentContract.Module parentModule;
  public WebAppActivityParentContract_Module_ProvideUserIdFactory(
      WebAppActivityParentContract.Module parentModule) {
    this.parentModule = parentModule;
  }

  @Override
  public String get() {
    String userId = parentModule.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }

}
