/*
 * Dagger factory that reads the schedule check id String from the module on each get() and passes
 * it through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ScheduleCheckIdModule_GetScheduleCheckIdFactory implements Factory<String> {
  public final ScheduleCheckIdModule module;

  public ScheduleCheckIdModule_GetScheduleCheckIdFactory(ScheduleCheckIdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String scheduleCheckId = module.getScheduleCheckId();
    WhereUtil.checkNotNull(scheduleCheckId, "Cannot return null from a non-@Nullable @Provides method");
    return scheduleCheckId;
  }
}
