/*
 * Builds the basic info presenter from services held by an SdkProvisions instance. The Builder
 * collects the provisions and build creates the injector. getPresenter then delegates to a private
 * factory that fetches five services and checks each with WhereUtil.checkNotNull. The factory
 * creates a DashboardAnalytics directly and passes all six objects to a new BasicInfoPresenter,
 * returned behind the BasicInfoContract.Presenter interface.
 */
package com.fenlazo.locator.presentation.dashboard.basicinfo;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerBasicInfoContract_Injector implements BasicInfoContract.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerBasicInfoContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * Each call yields a new presenter instance; nothing is cached between calls.
   */
  @Override
  public BasicInfoContract.Presenter getPresenter() {
    return getBasicInfoPresenter();
  }

  private BasicInfoPresenter getBasicInfoPresenter() {
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    BatteryService batteryService = sdkProvisions.getBatteryService();
    WhereUtil.checkNotNull(batteryService, "Cannot return null from a non-@Nullable component method");
    // Created here with new rather than taken from the provisions, so it gets no null check and
    // each presenter receives its own instance.
    DashboardAnalytics dashboardAnalytics = new DashboardAnalytics();
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    return new BasicInfoPresenter(adminService, userFinderService, currentGroupAndUserService, batteryService,
        dashboardAnalytics, enrollmentStateManager);
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      // A null argument throws NullPointerException at once, before the field is touched.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    /**
     * If sdkProvisions was never set, the field is still null when it is passed to
     * WhereUtil.checkBuilderRequirement.
     */
    public BasicInfoContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerBasicInfoContract_Injector(sdkProvisions);
    }
  }

}
