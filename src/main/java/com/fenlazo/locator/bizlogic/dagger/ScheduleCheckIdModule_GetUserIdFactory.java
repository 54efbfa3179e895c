/*
 * Dagger factory that supplies the user id String held by ScheduleCheckIdModule. The value is read
 * again on each get() and passed through WhereUtil.checkNotNull before it is returned.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ScheduleCheckIdModule_GetUserIdFactory implements Factory<String> {
  public final ScheduleCheckIdModule module;

  public ScheduleCheckIdModule_GetUserIdFactory(ScheduleCheckIdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.getUserId();
    WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
