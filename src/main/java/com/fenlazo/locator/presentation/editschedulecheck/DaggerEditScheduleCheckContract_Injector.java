/*
 * Creates the edit schedule check presenter from two required inputs given through the Builder. A
 * ScheduleCheckIdModule supplies the schedule check and user ids, and SdkProvisions supplies the
 * schedule check service. Each createPresenter call reads both ids and the service afresh,
 * null-checks them, and pairs them with a new ScheduleAlertsEvents.
 */
package com.fenlazo.locator.presentation.editschedulecheck;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.ScheduleCheckIdModule;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;

public final class DaggerEditScheduleCheckContract_Injector implements EditScheduleCheckContract.Injector {
  /**
   * Source of the ids for the check being edited. Its values are read on every presenter request
   * rather than captured when the injector is built.
   */
  public final ScheduleCheckIdModule scheduleCheckIdModule;

  public final SdkProvisions provisions;

  private DaggerEditScheduleCheckContract_Injector(ScheduleCheckIdModule scheduleCheckIdModule, SdkProvisions provisions) {
    this.scheduleCheckIdModule = scheduleCheckIdModule;
    this.provisions = provisions;
  }

  public static final class Builder {
    public ScheduleCheckIdModule scheduleCheckIdModule;

    public SdkProvisions provisions;

    public Builder() {
    }

    public EditScheduleCheckContract.Injector build() {
      // Both inputs are checked with the module first, so a builder missing both fails on the
      // module.
      WhereUtil.checkBuilderRequirement(scheduleCheckIdModule, ScheduleCheckIdModule.class);
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerEditScheduleCheckContract_Injector(scheduleCheckIdModule, provisions);
    }

    public Builder setScheduleCheckIdModule(ScheduleCheckIdModule scheduleCheckIdModule) {
      if (scheduleCheckIdModule == null) {
        throw new NullPointerException();
      }
      this.scheduleCheckIdModule = scheduleCheckIdModule;
      return this;
    }

    public Builder setProvisions(SdkProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }

  @Override
  public EditScheduleCheckPresenter createPresenter() {
    return getEditScheduleCheckPresenter();
  }

  private EditScheduleCheckPresenter getEditScheduleCheckPresenter() {
    String getScheduleCheckId = scheduleCheckIdModule.getScheduleCheckId();
    // The failure message names a provides method because these ids come from the module rather
    // than the provisions.
    WhereUtil.checkNotNull((Object) getScheduleCheckId, "Cannot return null from a non-@Nullable @Provides method");
    String getUserId = scheduleCheckIdModule.getUserId();
    WhereUtil.checkNotNull((Object) getUserId, "Cannot return null from a non-@Nullable @Provides method");
    ScheduleCheckService scheduleCheckService = provisions.getScheduleCheckService();
    WhereUtil.checkNotNull(scheduleCheckService, "Cannot return null from a non-@Nullable component method");
    ScheduleAlertsEvents scheduleAlertsEvents = new ScheduleAlertsEvents();
    // The schedule check id comes first and the user id second. Both are Strings, so swapping them
    // would still compile.
    return new EditScheduleCheckPresenter(getScheduleCheckId, getUserId, scheduleCheckService, scheduleAlertsEvents);
  }
}
