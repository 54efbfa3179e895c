/*
 * Builds AlertLandingPresenter objects for one user. The Builder takes a UserIdModule and
 * SdkProvisions, and build stores them. Each createPresenter call resolves the user id through the
 * module, pulls six services from the provisions, checks each against null, and passes them with a
 * new GeofenceAlertEvents into a fresh presenter. Both setters must run before build.
 */
package com.fenlazo.locator.presentation.alertlanding;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerAlertLandingContract_Injector implements AlertLandingContract.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerAlertLandingContract_Injector(UserIdModule userIdModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  @Override
  public AlertLandingPresenter createPresenter() {
    // The user id is read from the module on every call rather than kept in a field.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    PlaceService placeService = sdkProvisions.getPlaceService();
    WhereUtil.checkNotNull(placeService, "Cannot return null from a non-@Nullable component method");
    ScheduleCheckService scheduleCheckService = sdkProvisions.getScheduleCheckService();
    WhereUtil.checkNotNull(scheduleCheckService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    // A new GeofenceAlertEvents is made per presenter rather than taken from the provisions, so it
    // gets no null check.
    GeofenceAlertEvents geofenceAlertEvents = new GeofenceAlertEvents();
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    SingleDeviceService singleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    // The argument order must match the presenter constructor: user id, enrollment state, places,
    // schedule checks, user finder, events, admin, single device.
    return new AlertLandingPresenter(userId, enrollmentStateManager, placeService, scheduleCheckService,
        userFinderService, geofenceAlertEvents, adminService, singleDeviceService);
  }

  /**
   * Performs no member injection, so the call from AlertLandingView's constructor leaves the view
   * unchanged; the view gets its presenter through createPresenter instead.
   */
  @Override
  public void inject(AlertLandingView view) {
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public AlertLandingContract.Injector build() {
      // The setters already reject null, so these checks catch a setter that was never called;
      // their order sets which missing value is reported first.
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAlertLandingContract_Injector(userIdModule, sdkProvisions);
    }

    /**
     * @param userIdModule
     * 			{@see {@link UserIdModule}}
     */
    public Builder setUserIdModule(UserIdModule userIdModule) {
      // Null is rejected at set time, so an unset field is the only way build can see null.
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    /**
     * @param sdkProvisions
     * 			{@see {@link SdkProvisions}}
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }
  }
}
