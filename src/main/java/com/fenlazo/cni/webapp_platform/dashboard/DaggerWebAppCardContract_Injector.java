/*
 * Builds the web app card presenter from services held by a WebAppComponent. Builder.setComponent
 * must run before build, which checks that the component is present and wraps it. createPresenter
 * then reads four services from it through private getters, each passing its value to
 * WhereUtil.checkNotNull, and adds a freshly made WebAppAnalytics.
 */
package com.fenlazo.cni.webapp_platform.dashboard;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerWebAppCardContract_Injector implements WebAppCardContract.Injector {
  public final WebAppComponent component;

  private DaggerWebAppCardContract_Injector(WebAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(WebAppCardContract.View view) {
  }

  @Override
  public WebAppCardPresenter createPresenter() {
    // Every call builds a new presenter with its own WebAppAnalytics. The services are fetched
    // from the component on each call, so with DaggerWebAppComponent all presenters share one
    // cached instance of each service.
    return new WebAppCardPresenter(new WebAppAnalytics(), getDnsSummaryService(), getUserFinderService(), getEnrollmentStateManager(), getSingleDeviceService());
  }

  /**
   * The three getters below follow the same pattern: read the service from the component, pass it
   * to WhereUtil.checkNotNull, and return it unchanged.
   */
  private DnsSummaryService getDnsSummaryService() {
    DnsSummaryService dnsSummaryService = component.dnsSummaryService();
    WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
    return dnsSummaryService;
  }

  private UserFinderService getUserFinderService() {
    UserFinderService userFinderService = component.userFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    return userFinderService;
  }

  private EnrollmentStateManager getEnrollmentStateManager() {
    EnrollmentStateManager enrollmentStateManager = component.enrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    return enrollmentStateManager;
  }

  private SingleDeviceService getSingleDeviceService() {
    SingleDeviceService singleDeviceService = component.singleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    return singleDeviceService;
  }

  public static final class Builder {
    public WebAppComponent component;

    public Builder() {
    }

    public WebAppCardContract.Injector build() {
      // Guards against build being called before setComponent, since the component field starts
      // out null.
      WhereUtil.checkBuilderRequirement(component, WebAppComponent.class);
      return new DaggerWebAppCardContract_Injector(component);
    }

    public Builder setComponent(WebAppComponent component) {
      // A null argument is rejected here at once rather than being stored for build to find.
      if (component == null) {
        throw new NullPointerException();
      } else {
        this.component = component;
        return this;
      }
    }
  }
}
