/*
 * Builds the presenter for the web-based user-activity dashboard card, implementing
 * UserActivityCardWebView.Injector. A Builder must be given a non-null SdkProvisions before
 * build(); the instance it returns only offers createPresenter(). Each createPresenter() call
 * reads seven services from SdkProvisions (user finder, current group and user, DNS summary, DNS
 * activity, single device, activation flags and pairing action resolver), checks each with
 * WhereUtil.checkNotNull, adds a new DashboardAnalytics and constructs a fresh
 * UserActivityCardWebPresenter. No instance is cached between calls.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;

public final class DaggerUserActivityCardWebView_Injector implements UserActivityCardWebView.Injector {
  /**
   * Held for the injector's lifetime and queried again on every createPresenter() call, so
   * services are fetched per presenter rather than once.
   */
  public final SdkProvisions sdkProvisions;

  private DaggerUserActivityCardWebView_Injector(SdkProvisions sdkProvisionsParam) {

    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public UserActivityCardWebPresenter createPresenter() {
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    DnsSummaryService dnsSummaryService = sdkProvisions.getDnsSummaryService();
    WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
    DnsActivityService dnsActivityService = sdkProvisions.getDnsActivityService();
    WhereUtil.checkNotNull(dnsActivityService, "Cannot return null from a non-@Nullable component method");
    // Analytics is created directly rather than taken from SdkProvisions, so each presenter gets
    // its own DashboardAnalytics.
    DashboardAnalytics analytics = new DashboardAnalytics();
    SingleDeviceService singleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    ActivationFlagsService activationFlagsService = sdkProvisions.getActivationFlagsService();
    WhereUtil.checkNotNull(activationFlagsService, "Cannot return null from a non-@Nullable component method");
    PairingActionResolver pairingActionResolver = sdkProvisions.getPairingActionResolver();
    WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
    return new UserActivityCardWebPresenter(userFinderService, currentGroupAndUserService, dnsSummaryService, dnsActivityService, analytics, singleDeviceService, activationFlagsService, pairingActionResolver);
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    /**
     * Null is refused with NullPointerException here; calling it twice keeps the last value.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    public UserActivityCardWebView.Injector build() {
      // Checks that setSdkProvisions was called before the private constructor is reached.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerUserActivityCardWebView_Injector(sdkProvisions);
    }
  }
}
