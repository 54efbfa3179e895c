/*
 * Dagger factory that supplies the user activity id String from the module's
 * provideUserActivityId. It calls that method on each get() and passes the value through
 * WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UserActivityModule_ProvideUserActivityIdFactory implements Factory<String> {
  public final UserActivityModule module;

  public UserActivityModule_ProvideUserActivityIdFactory(UserActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userActivityId = module.provideUserActivityId();
    WhereUtil.checkNotNull(userActivityId, "Cannot return null from a non-@Nullable @Provides method");
    return userActivityId;
  }
}
