/*
 * Builds the banner presenter for the web-app activity screen from a Module and a WebAppComponent,
 * which the builder takes before build. getPresenter assembles a WebAppBannerPresenter from the
 * module's user id, six services fetched from the component and a new TamperAnalytics. It then
 * passes the presenter through module.providePresenter, and callers get whatever that returns.
 * inject takes the banner view but does nothing with it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.banner;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerWebAppBannerContract_Injector implements WebAppBannerContract.Injector {

    /**
     * Both fields are kept for the injector's whole life and read on each getPresenter call.
     */
    public final WebAppBannerContract.Module module;
    public final WebAppComponent component;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public WebAppBannerContract.Module module;
        public WebAppComponent component;

        public Builder() {

        }

        public Builder module(WebAppBannerContract.Module module) {
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        public Builder component(WebAppComponent webAppComponent) {
            if (webAppComponent == null) {
                throw new NullPointerException();
            }
            this.component = webAppComponent;
            return this;
        }

        public WebAppBannerContract.Injector build() {
            WhereUtil.checkBuilderRequirement(this.module, WebAppBannerContract.Module.class);
            WhereUtil.checkBuilderRequirement(this.component, WebAppComponent.class);
            return new DaggerWebAppBannerContract_Injector(this.module, this.component);
        }
    }

    private DaggerWebAppBannerContract_Injector(WebAppBannerContract.Module module, WebAppComponent webAppComponent) {
        this.module = module;
        this.component = webAppComponent;
    }

    /**
     * The view is left untouched, and nothing is injected into it here.
     */
    @Override // com.fenlazo.cni.webapp_platform.presentation.activity.banner.WebAppBannerContract.Injector
    public void inject(WebAppBannerView webAppBannerView) {

    }

    @Override // com.fenlazo.cni.webapp_platform.presentation.activity.banner.WebAppBannerContract.Injector
    public WebAppBannerContract.Presenter getPresenter() {
        WebAppBannerContract.Module module = this.module;
        WebAppBannerPresenter webAppBannerPresenter = getWebAppBannerPresenter();
        // The module may wrap or replace the concrete presenter. Its result is returned, not
        // webAppBannerPresenter itself.
        WebAppBannerContract.Presenter presenter = module.providePresenter(webAppBannerPresenter);
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    
    /**
     * Fetches every dependency again on each call and null-checks each one right after the fetch.
     * TamperAnalytics is the only value created here directly, and it is the only one left
     * unchecked.
     */
    private WebAppBannerPresenter getWebAppBannerPresenter() {
        String provideUserId = this.module.provideUserId();
        WhereUtil.checkNotNull(provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        UserFinderService userFinderService = this.component.userFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.component.enrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        PremiumService premiumService = this.component.premiumService();
        WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
        AdminService adminService = this.component.adminService();
        WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
        // A new TamperAnalytics is made for each presenter, built in place rather than taken from
        // the component.
        TamperAnalytics tamperAnalytics = new TamperAnalytics();
        SingleDeviceService singleDeviceService = this.component.singleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
        FolderService folderService = this.component.folderService();
        WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
        // The eight arguments go in constructor order: the user id, then the five component
        // services, then the analytics object, then the remaining two services.
        return new WebAppBannerPresenter(provideUserId, userFinderService, enrollmentStateManager, premiumService, adminService, tamperAnalytics, singleDeviceService, folderService);
    }
}
