/*
 * Builds the presenter for the noteworthy-events dashboard widget from services exposed by an
 * SdkProvisions instance. The Builder must receive a non-null SdkProvisions before build(), which
 * hands it to the private constructor; after that presenter() is the only entry point. Each
 * presenter() call assembles a fresh NoteworthyEventsWidgetPresenter: it pulls the single-device,
 * user-finder and enrollment-state services from SdkProvisions, passes each to
 * WhereUtil.checkNotNull, creates a new DashboardAnalytics and adds the shared ConnectivityHelper.
 * Nothing is cached, so two calls yield two presenters with separate analytics objects.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.noteworthyevents;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.util.ConnectivityHelper;

public final class DaggerNoteworthyEventsWidgetContract_Injector implements NoteworthyEventsWidgetContract.Injector {
  /**
   * Source of every presenter dependency except DashboardAnalytics and ConnectivityHelper; set
   * once by the Builder and read again on each presenter() call.
   */
  public final SdkProvisions sdkProvisions;

  private DaggerNoteworthyEventsWidgetContract_Injector(SdkProvisions sdkProvisionsParam) {

    this.sdkProvisions = sdkProvisionsParam;

  }

  /**
   * Checks the context from SdkProvisions but returns the ConnectivityHelper.INSTANCE singleton,
   * so every presenter built here shares the same helper.
   */
  private ConnectivityHelper getConnectivityHelper() {
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return ConnectivityHelper.INSTANCE;
  }

  private NoteworthyEventsWidgetPresenter getNoteworthyEventsWidgetPresenter() {
    DashboardAnalytics analytics = new DashboardAnalytics();
    SingleDeviceService singleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    return new NoteworthyEventsWidgetPresenter(analytics, singleDeviceService, userFinderService, enrollmentStateManager, getConnectivityHelper());
  }

  @Override
  public NoteworthyEventsWidgetContract.Presenter presenter() {
    return getNoteworthyEventsWidgetPresenter();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    /**
     * Rejects null at once with NullPointerException, so build() only meets an unset field when
     * this setter was never called.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    public NoteworthyEventsWidgetContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerNoteworthyEventsWidgetContract_Injector(sdkProvisions);
    }
  }
}
