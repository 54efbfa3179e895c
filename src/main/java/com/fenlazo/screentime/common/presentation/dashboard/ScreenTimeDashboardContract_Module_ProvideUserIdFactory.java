/*
 * Wraps ScreenTimeDashboardContract.Module.provideUserId as a Factory of String, calling the
 * module on each get and passing the id to a not-null check. The dashboard injector calls
 * provideUserId directly rather than through this factory.
 */
package com.fenlazo.screentime.common.presentation.dashboard;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ScreenTimeDashboardContract_Module_ProvideUserIdFactory
    implements Factory<String> {
  public final ScreenTimeDashboardContract.Module module;

  public ScreenTimeDashboardContract_Module_ProvideUserIdFactory(
      ScreenTimeDashboardContract.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
