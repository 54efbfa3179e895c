/*
 * Wires a HistoryPresenter from a user id, a GeocoderModule and SdkProvisions. The Builder
 * requires the UserIdModule and SdkProvisions, and it creates a default GeocoderModule when none
 * was assigned; the injector keeps all three. createPresenter reads the user id from the
 * UserIdModule and pulls six services from SdkProvisions. It also builds a GeocodeUtil through
 * geocodeUtil, which combines the GeocoderModule with the geo provider service and the Android
 * Context. Every value taken from SdkProvisions passes through WhereUtil.checkNotNull before use,
 * and each createPresenter call produces a new presenter.
 */
package com.fenlazo.locator.presentation.history;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerHistoryListView_Injector implements HistoryListView.Injector {
  public final GeocoderModule geocoderModule;

  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerHistoryListView_Injector(
          UserIdModule userIdModuleParam,
          GeocoderModule geocoderModuleParam,
          SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
    this.geocoderModule = geocoderModuleParam;

  }

  @Override
  public HistoryPresenter createPresenter() {
    // The id is obtained from the caller's UserIdModule through the static provideUserId helper
    // rather than stored in this injector, and it becomes the first presenter argument.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    UserService userService = sdkProvisions.getUserService();
    WhereUtil.checkNotNull(userService, "Cannot return null from a non-@Nullable component method");
    HistoryService historyService = sdkProvisions.getHistoryService();
    WhereUtil.checkNotNull(historyService, "Cannot return null from a non-@Nullable component method");
    // A new GeocodeUtil is built on each call from the stored GeocoderModule plus two more
    // SdkProvisions lookups.
    GeocodeUtil geocodeUtil = geocodeUtil();
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    // The argument order must match the HistoryPresenter constructor: user id, current group and
    // user, feedback, user, history, geocode util, admin, then enrollment state.
    return new HistoryPresenter(userId, currentGroupAndUserService, feedbackService, userService, historyService, geocodeUtil, adminService, enrollmentStateManager);
  }

  private GeocodeUtil geocodeUtil() {
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
    Context context = sdkProvisions.getContext();
    // The Context is cast to Object only for this check; the uncast Context is what goes to the
    // geocode factory.
    WhereUtil.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
    return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(geocoderModule, geoProviderService, context);
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public GeocoderModule geocoderModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * The checks run in field order, so a missing UserIdModule is reported before the
     * GeocoderModule default is applied and before SdkProvisions is checked. There is no setter
     * for GeocoderModule, so the default is used unless the public field is assigned directly.
     */
    public HistoryListView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      if (this.geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerHistoryListView_Injector(userIdModule,
               geocoderModule,
               sdkProvisions)      ;
    }

    /**
     * A null argument throws NullPointerException immediately, while leaving the module unset is
     * caught by build instead.
     */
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

  }
}
