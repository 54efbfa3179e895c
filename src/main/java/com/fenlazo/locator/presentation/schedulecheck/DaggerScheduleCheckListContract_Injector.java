/*
 * Wires the schedule-check list screen. A Builder collects a UserIdModule and an SdkProvisions,
 * and build() produces the injector that keeps both; both setters must be called before build().
 * Each createPresenter call assembles a new ScheduleCheckListPresenter with a new
 * ScheduleAlertsEvents, fetching the user id and the schedule service again from the stored module
 * and provisions.
 */
package com.fenlazo.locator.presentation.schedulecheck;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;

public final class DaggerScheduleCheckListContract_Injector implements ScheduleCheckListContract.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerScheduleCheckListContract_Injector(UserIdModule userIdModule,
      SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public void injectMembers(ScheduleCheckListView scheduleCheckListView) {
  }

  @Override
  public ScheduleCheckListPresenter createPresenter() {
    // Arguments are evaluated left to right: first the user id from
    // UserIdModule_ProvideUserIdFactory using the stored module, then the ScheduleCheckService
    // from sdkProvisions passed through WhereUtil.checkNotNull with its message, and last the new
    // events object.
    return new ScheduleCheckListPresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule), WhereUtil.<ScheduleCheckService>checkNotNull(sdkProvisions.getScheduleCheckService(), "Cannot return null from a non-@Nullable component method"), new ScheduleAlertsEvents());
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public ScheduleCheckListContract.Injector build() {
      // The two requirement checks run in the same order as the injector constructor's parameters,
      // the module first and then the provisions.
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerScheduleCheckListContract_Injector(userIdModule, sdkProvisions);
    }
  }
}
