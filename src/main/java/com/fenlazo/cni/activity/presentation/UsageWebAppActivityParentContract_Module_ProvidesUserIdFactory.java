/*
 * Exposes the module's user id as a Factory of String. Each get reads provideUserId again and
 * checks it with WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.activity.presentation;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UsageWebAppActivityParentContract_Module_ProvidesUserIdFactory
    implements Factory<String> {
  public final UsageWebAppActivityParentContract.Module module;

  public UsageWebAppActivityParentContract_Module_ProvidesUserIdFactory(UsageWebAppActivityParentContract.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
