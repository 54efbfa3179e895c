/*
 * Assembles the dashboard navigation presenter from a single SdkProvisions dependency supplied
 * through the Builder. createPresenter builds everything anew on each call. It reads each service
 * from the provisions and null-checks it, creates fresh SettingsEvents and DashboardAnalytics
 * objects, and composes InternetStateHelper and HomeNetworkPromotionTooltipHelper from further
 * provisions. The feature service is fetched separately for the presenter and for each helper, so
 * the provisions are asked for it three times per presenter.
 */
package com.fenlazo.locator.presentation.dashboardnavigation.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.controls.PauseInternetService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.internetstate.InternetStateHelper;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationPresenter;
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationView;
import com.fenlazo.locator.presentation.dashboardnavigation.promotion.HomeNetworkPromotionTooltipHelper;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner;

import java.util.Set;

public final class DaggerDashboardNavigationInjector implements DashboardNavigationInjector {
  /**
   * Sole dependency. All services for the presenter and its helpers are read from it at presenter
   * creation, not when the injector is built.
   */
  public final SdkProvisions provisions;

  private DaggerDashboardNavigationInjector(SdkProvisions provisions) {
    this.provisions = provisions;
  }

  /**
   * Static entry point, equivalent to calling the public Builder constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder implements DashboardNavigationInjector.Builder {
    public SdkProvisions provisions;

    public Builder() {
    }

    @Override
    public DashboardNavigationInjector build() {
      // Refuses to build until setProvisions has supplied a value, since no other path fills the
      // field.
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerDashboardNavigationInjector(provisions);
    }

    @Override
    public DaggerDashboardNavigationInjector.Builder setProvisions(SdkProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }

  @Override
  public void inject(DashboardNavigationView dashboardNavigationView) {
  }

  @Override
  public DashboardNavigationPresenter createPresenter() {
    return getDashboardNavigationPresenter();
  }

  /**
   * Each call makes a new tooltip helper around the feature service, after null-checking that
   * service.
   */
  private HomeNetworkPromotionTooltipHelper getHomeNetworkPromotionTooltipHelper() {
    FeaturesService featuresService = provisions.getFeaturesService();
    WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
    return new HomeNetworkPromotionTooltipHelper(featuresService);
  }

  /**
   * Builds the internet state helper from four provisions. The checks run in argument order, so a
   * null enrollment state manager fails before the other three services are even requested.
   */
  private InternetStateHelper getInternetStateHelper() {
    EnrollmentStateManager enrollmentStateManager = provisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    FeaturesService featuresService = provisions.getFeaturesService();
    WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
    FolderService folderService = provisions.getFolderService();
    WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
    PauseInternetService pauseInternetService = provisions.getPauseInternetService();
    WhereUtil.checkNotNull(pauseInternetService, "Cannot return null from a non-@Nullable component method");
    return new InternetStateHelper(enrollmentStateManager, featuresService, folderService, pauseInternetService);
  }

  private DashboardNavigationPresenter getDashboardNavigationPresenter() {
    // Two separate runner sets are taken from the provisions and passed as distinct constructor
    // arguments. Both must be non-null, though nothing here requires them to hold any runners.
    Set<ScheduledJobLoggedInRunner> scheduledJobLoggedInRunners = provisions.getScheduledJobLoggedInRunners();
    WhereUtil.checkNotNull(scheduledJobLoggedInRunners, "Cannot return null from a non-@Nullable component method");
    Set<ScheduledJobLoggedInRunner> jobRunParentRunners = provisions.getJobRunParentRunners();
    WhereUtil.checkNotNull(jobRunParentRunners, "Cannot return null from a non-@Nullable component method");
    CanAddUserService canAddUserService = provisions.getCanAddUserService();
    WhereUtil.checkNotNull(canAddUserService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = provisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    // SettingsEvents and DashboardAnalytics are created directly rather than taken from the
    // provisions, so each presenter gets its own.
    SettingsEvents settingsEvents = new SettingsEvents();
    UserFinderService userFinderService = provisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    FilterSortUserService filterSortUserService = provisions.getFilterSortUserService();
    WhereUtil.checkNotNull(filterSortUserService, "Cannot return null from a non-@Nullable component method");
    FeaturesService featuresService2 = provisions.getFeaturesService();
    WhereUtil.checkNotNull(featuresService2, "Cannot return null from a non-@Nullable component method");
    LocationCheckInService locationCheckInService = provisions.getLocationCheckInService();
    WhereUtil.checkNotNull(locationCheckInService, "Cannot return null from a non-@Nullable component method");
    MessageCenterService messageCenterService = provisions.getMessageCenterService();
    WhereUtil.checkNotNull(messageCenterService, "Cannot return null from a non-@Nullable component method");
    PremiumService premiumService = provisions.getPremiumService();
    WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
    // Built between the premium and location request lookups, so its four provisions are read and
    // checked at this point in the sequence.
    InternetStateHelper internetStateHelper = getInternetStateHelper();
    LocationRequestService locationRequestService = provisions.getLocationRequestService();
    WhereUtil.checkNotNull(locationRequestService, "Cannot return null from a non-@Nullable component method");
    DashboardAnalytics dashboardAnalytics = new DashboardAnalytics();
    // The tooltip helper is built inside the argument list, so its feature service lookup and
    // check run last, after every other dependency has been obtained. The argument order must
    // match the presenter constructor.
    return new DashboardNavigationPresenter(scheduledJobLoggedInRunners, jobRunParentRunners, canAddUserService, currentGroupAndUserService, settingsEvents, userFinderService, filterSortUserService, featuresService2, locationCheckInService, messageCenterService, premiumService, internetStateHelper, locationRequestService, dashboardAnalytics, getHomeNetworkPromotionTooltipHelper());
  }
}
