/*
 * Builds the per-page presenter of the web-app activity screen from a Module and a
 * WebAppComponent, which the builder takes before build. providePresenter makes a new
 * WebAppActivityPagePresenter from the module's user id and day offset, a fresh WebAppAnalytics,
 * and the DNS summary and blocking services from the component. It then returns whatever
 * module.providePresenter makes of that presenter.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;

public final class DaggerWebAppActivityPageContract_Injector implements WebAppActivityPageContract.Injector {

    public final WebAppActivityPageContract.Module module;
    public final WebAppComponent component;

    public static final class Builder {

        public WebAppActivityPageContract.Module module;
        public WebAppComponent component;

        public Builder() {

        }

        public Builder module(WebAppActivityPageContract.Module module) {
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

        public WebAppActivityPageContract.Injector build() {
            WhereUtil.checkBuilderRequirement(this.module, WebAppActivityPageContract.Module.class);
            WhereUtil.checkBuilderRequirement(this.component, WebAppComponent.class);
            return new DaggerWebAppActivityPageContract_Injector(this.module, this.component);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerWebAppActivityPageContract_Injector(WebAppActivityPageContract.Module module, WebAppComponent webAppComponent) {
        this.module = module;
        this.component = webAppComponent;
    }

    /**
     * Unlike the parent and banner injectors, this one names its entry point providePresenter.
     * Each call builds a new presenter.
     */
    @Override // com.fenlazo.cni.webapp_platform.presentation.activity.page.WebAppActivityPageContract.Injector
    public WebAppActivityPageContract.Presenter providePresenter() {
        WebAppActivityPageContract.Module module = this.module;
        WebAppActivityPagePresenter webAppActivityPagePresenter = getWebAppActivityPagePresenter();
        // The module can wrap or replace the concrete presenter. Its non-null result is what the
        // caller receives.
        WebAppActivityPageContract.Presenter presenter = module.providePresenter(webAppActivityPagePresenter);
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    
    /**
     * Dependencies are fetched fresh on every call, and each object fetched is null-checked as
     * soon as it arrives.
     */
    private WebAppActivityPagePresenter getWebAppActivityPagePresenter() {
        String provideUserId = this.module.provideUserId();
        WhereUtil.checkNotNull(provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        // The offset is a primitive int, so unlike the other module and component values it gets
        // no null check, and any int the module returns is passed through unchanged.
        int provideActivityDayOffset = this.module.provideActivityDayOffset();
        // The analytics object is made directly for each presenter rather than fetched from the
        // component.
        WebAppAnalytics webAppAnalytics = new WebAppAnalytics();
        DnsSummaryService dnsSummaryService = this.component.dnsSummaryService();
        WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
        WebAppBlockingService webAppBlockingService = this.component.webAppBlockingService();
        WhereUtil.checkNotNull(webAppBlockingService, "Cannot return null from a non-@Nullable component method");
        // The presenter receives the raw day offset, and this class enforces no range or sign on
        // it.
        return new WebAppActivityPagePresenter(provideUserId, provideActivityDayOffset, webAppAnalytics, dnsSummaryService, webAppBlockingService);
    }
}
