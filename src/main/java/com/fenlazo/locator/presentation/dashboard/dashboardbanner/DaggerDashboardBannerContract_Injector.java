/*
 * Builds DashboardBannerPresenter instances from an SdkProvisions source plus three banner values.
 * The nested Builder collects the provisions, title, subtitle and banner mode, and build() checks
 * that all four were set. createPresenter() gathers fifteen further dependencies and passes them,
 * together with the three values, to the presenter constructor. Most dependencies come from the
 * provisions and are null-checked, while the banner status store and tamper analytics are
 * constructed fresh. The internet state helper is assembled by a private method from four more
 * provisions, and nothing is cached, so each call yields a presenter with its own new objects.
 */
package com.fenlazo.locator.presentation.dashboard.dashboardbanner;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.controls.PauseInternetService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.internetstate.InternetStateHelper;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerContract.BannerMode;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;

public final class DaggerDashboardBannerContract_Injector implements DashboardBannerContract.Injector {
  /**
   * These banner values are fixed at build time and passed unchanged to every presenter this
   * injector creates.
   */
  public final String title;

  public final String subtitle;

  public final BannerMode mode;

  public final SdkProvisions sdkProvisions;

  /**
   * Stores the values as given, since the null checks happen earlier in the builder.
   */
  private DaggerDashboardBannerContract_Injector(SdkProvisions sdkProvisionsParam, String titleParam, String subtitleParam, BannerMode modeParam) {
    this.title = titleParam;
    this.subtitle = subtitleParam;
    this.mode = modeParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  /**
   * Equivalent to calling the public Builder constructor directly.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null immediately and returns the builder for chaining; calling a setter
   * twice keeps the last value.
   */
  public static final class Builder implements DashboardBannerContract.Injector.Builder {
    public SdkProvisions sdkProvisions;

    public String title;

    public String subtitle;

    public BannerMode mode;

    public Builder() {
    }

    @Override
    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) { throw new NullPointerException(); }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public Builder subtitle(String subtitle) {
      if (subtitle == null) { throw new NullPointerException(); }
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public Builder title(String title) {
      if (title == null) { throw new NullPointerException(); }
      this.title = title;
      return this;
    }

    @Override
    public Builder bannerMode(BannerMode mode) {
      if (mode == null) { throw new NullPointerException(); }
      this.mode = mode;
      return this;
    }

    @Override
    public DashboardBannerContract.Injector build() {
      // All four fields are checked before construction, because a setter that was never called
      // leaves its field null.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      WhereUtil.checkBuilderRequirement(title, String.class);
      WhereUtil.checkBuilderRequirement(subtitle, String.class);
      WhereUtil.checkBuilderRequirement(mode, BannerMode.class);
      return new DaggerDashboardBannerContract_Injector(sdkProvisions, title, subtitle, mode);
    }
  }

  /**
   * Creates a new helper on each call. Its enrollment, features and folder services are fetched
   * separately from the ones createPresenter passes directly.
   */
  private InternetStateHelper getInternetStateHelper() {
    EnrollmentStateManager typedEnrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(typedEnrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    FeaturesService typedFeaturesService = sdkProvisions.getFeaturesService();
    WhereUtil.checkNotNull(typedFeaturesService, "Cannot return null from a non-@Nullable component method");
    FolderService typedFolderService = sdkProvisions.getFolderService();
    WhereUtil.checkNotNull(typedFolderService, "Cannot return null from a non-@Nullable component method");
    PauseInternetService typedPauseInternetService = sdkProvisions.getPauseInternetService();
    WhereUtil.checkNotNull(typedPauseInternetService, "Cannot return null from a non-@Nullable component method");
    return new InternetStateHelper(
        typedEnrollmentStateManager, typedFeaturesService, typedFolderService, typedPauseInternetService);
  }

  /**
   * Creates the DashboardBannerPresenter.
   *
   * @return the view presenter
   */
  @Override
  public DashboardBannerPresenter createPresenter() {
    String typedTitle = this.title;
    String typedSubtitle = this.subtitle;
    BannerMode typedMode = this.mode;
    // Each lookup below follows the same pattern: fetch from the provisions, then a null check
    // with the non-@Nullable message before the value is used.
    UserFinderService typedUserFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(typedUserFinderService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService typedCurrentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(typedCurrentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    // Constructed here rather than taken from the provisions, so each presenter gets its own
    // store.
    BannerStatusStore bannerStatusStore = new BannerStatusStore();
    EmergencyIndicatorService typedEmergencyIndicatorService = sdkProvisions.getEmergencyIndicatorService();
    WhereUtil.checkNotNull(typedEmergencyIndicatorService, "Cannot return null from a non-@Nullable component method");
    // Likewise, each presenter gets a new analytics object.
    TamperAnalytics tamperAnalytics = new TamperAnalytics();
    SingleDeviceService typedSingleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(typedSingleDeviceService, "Cannot return null from a non-@Nullable component method");
    // Fetched here even though getInternetStateHelper fetches its own; whether both are the same
    // instance depends on what the provisions return.
    EnrollmentStateManager typedEnrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(typedEnrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    SubscriptionBannerInteractor typedSubscriptionBannerInteractor = sdkProvisions.getSubscriptionBannerInteractor();
    WhereUtil.checkNotNull(typedSubscriptionBannerInteractor, "Cannot return null from a non-@Nullable component method");
    MultiDeviceService typedMultiDeviceService = sdkProvisions.getMultiDeviceService();
    WhereUtil.checkNotNull(typedMultiDeviceService, "Cannot return null from a non-@Nullable component method");
    FolderService typedFolderService = sdkProvisions.getFolderService();
    WhereUtil.checkNotNull(typedFolderService, "Cannot return null from a non-@Nullable component method");
    FeaturesService typedFeaturesService = sdkProvisions.getFeaturesService();
    WhereUtil.checkNotNull(typedFeaturesService, "Cannot return null from a non-@Nullable component method");
    PairingActionResolver typedPairingActionResolver = sdkProvisions.getPairingActionResolver();
    WhereUtil.checkNotNull(typedPairingActionResolver, "Cannot return null from a non-@Nullable component method");
    // Built from four provisions through the private method above, and a null from any of them
    // hits the same check as the direct lookups.
    InternetStateHelper internetStateHelper = getInternetStateHelper();
    ActivationFlagsService typedActivationFlagsService = sdkProvisions.getActivationFlagsService();
    WhereUtil.checkNotNull(typedActivationFlagsService, "Cannot return null from a non-@Nullable component method");
    PremiumService typedPremiumService = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(typedPremiumService, "Cannot return null from a non-@Nullable component method");
    // The arguments follow the presenter constructor's declared order, with the three banner
    // values first.
    return new DashboardBannerPresenter(
        typedTitle, 
        typedSubtitle, 
        typedMode, 
        typedUserFinderService, 
        typedCurrentGroupAndUserService, 
        bannerStatusStore, 
        typedEmergencyIndicatorService, 
        tamperAnalytics, 
        typedSingleDeviceService, 
        typedEnrollmentStateManager, 
        typedSubscriptionBannerInteractor, 
        typedMultiDeviceService, 
        typedFolderService, 
        typedFeaturesService, 
        typedPairingActionResolver, 
        internetStateHelper, 
        typedActivationFlagsService, 
        typedPremiumService);
  }
}
