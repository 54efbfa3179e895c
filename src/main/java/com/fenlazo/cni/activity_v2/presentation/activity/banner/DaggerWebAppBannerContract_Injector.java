/*
 * Assembles the banner presenter from two sources: a WebAppBannerContract.Module, which supplies
 * the user id and the final presenter wrapping, and a WebAppActivityV2Component, which supplies
 * six services. Those services are user finder, premium, admin, tamper analytics, single-device
 * and DNS summary. The Builder needs both sources set before build(). Each presenter() call
 * creates a new WebAppBannerPresenter from freshly fetched values and returns whatever the
 * module's providePresenter makes of it.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.banner;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.ring.common.analytics.TamperAnalytics;

public final class DaggerWebAppBannerContract_Injector implements WebAppBannerContract.Injector {
  /**
   * Public and final; read on every presenter() call rather than cached.
   */
  public final WebAppBannerContract.Module bannerModule;
  public final WebAppActivityV2Component bannerComponent;
  private DaggerWebAppBannerContract_Injector(WebAppBannerContract.Module bannerModule, WebAppActivityV2Component bannerComponent) {
    this.bannerModule = bannerModule;
    this.bannerComponent = bannerComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public WebAppBannerContract.Module bannerModule;
    public WebAppActivityV2Component bannerComponent;
    public Builder() {
    }
    /**
     * Null is rejected immediately with a NullPointerException; a second call overwrites the first
     * module.
     */
    public Builder setModule(WebAppBannerContract.Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      bannerModule = module;
      return this;
    }
    public Builder setComponent(WebAppActivityV2Component component) {
      if (component == null) {
        throw new NullPointerException();
      }
      bannerComponent = component;
      return this;
    }
    /**
     * Each field is checked with WhereUtil.checkBuilderRequirement against its expected class, so
     * calling build() before both setters is not a supported order.
     */
    public WebAppBannerContract.Injector build() {
      WhereUtil.checkBuilderRequirement(this.bannerModule, WebAppBannerContract.Module.class);
      WhereUtil.checkBuilderRequirement(this.bannerComponent, WebAppActivityV2Component.class);
      return new DaggerWebAppBannerContract_Injector(this.bannerModule, this.bannerComponent);
    }
  }
  @Override
  public WebAppBannerContract.Presenter presenter() {
    WebAppBannerContract.Presenter presenter = this.bannerModule.providePresenter(getWebAppBannerPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
  @Override
  public void inject(WebAppBannerView view) {
  }
  private WebAppBannerPresenter getWebAppBannerPresenter() {
    String userId = this.bannerModule.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    UserFinderService userFinderService = this.bannerComponent.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    PremiumService premiumService = this.bannerComponent.getPremiumService();
    WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
    AdminService adminService = this.bannerComponent.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    TamperAnalytics tamperAnalytics = this.bannerComponent.getTamperAnalytics();
    WhereUtil.checkNotNull(tamperAnalytics, "Cannot return null from a non-@Nullable component method");
    SingleDeviceService singleDeviceService = this.bannerComponent.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    DnsSummaryService dnsSummaryService = this.bannerComponent.getDnsSummaryService();
    WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
    return new WebAppBannerPresenter(userId, userFinderService, premiumService, adminService, tamperAnalytics, singleDeviceService, dnsSummaryService);
  }

}
