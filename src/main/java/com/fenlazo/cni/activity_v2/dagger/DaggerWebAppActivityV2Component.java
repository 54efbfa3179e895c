/*
 * Holds a fixed set of service instances behind the WebAppActivityV2Component interface. A caller
 * first gets a Builder from builder() and supplies all twelve dependencies through its setters. It
 * then calls build(), which checks each value before it calls the private constructor. The setters
 * reject null right away, while build catches a value that was never set. Once built, the
 * component only hands back the objects it was given. No getter creates or looks anything up, so
 * repeated calls return the same instance.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.Navigator;

/**
 * Can only be instantiated through Builder.build, because the constructor is private.
 */
public final class DaggerWebAppActivityV2Component implements WebAppActivityV2Component {
    /**
     * Every field is final and assigned once in the constructor, so what a getter returns is fixed
     * for the life of the component.
     */
    public final TamperAnalytics tamperAnalytics;
    public final AdminService adminService;
    public final PremiumService premiumService;
    public final DnsSummaryService dnsSummaryService;
    public final UserFinderService userFinderService;
    public final FeedbackService feedbackService;
    public final SingleDeviceService singleDeviceService;
    public final AnalyticsService analyticsService;
    public final WebAppBlockingService webAppBlockingService;

    /**
     * Each call returns a new, empty Builder, so builders never share state.
     */
    public static WebAppActivityV2Component.Builder builder() {
        return new Builder();
    }

    /**
     * Parameters come in the same order that build passes them. Reordering one side without the
     * other would silently swap same-typed arguments only if two types matched, but here a
     * mismatch fails to compile.
     */
    private DaggerWebAppActivityV2Component(TamperAnalytics tamperAnalytics, AdminService adminService, PremiumService premiumService, DnsSummaryService dnsSummaryService, DnsActivityService dnsActivityService, UserFinderService userFinderService, FeedbackService feedbackService, SingleDeviceService singleDeviceService, AnalyticsService analyticsService, Navigator navigator, EnrollmentStateManager enrollmentStateManager, WebAppBlockingService webAppBlockingService) {
        this.tamperAnalytics = tamperAnalytics;
        this.adminService = adminService;
        this.premiumService = premiumService;
        this.dnsSummaryService = dnsSummaryService;
        this.userFinderService = userFinderService;
        this.feedbackService = feedbackService;
        this.singleDeviceService = singleDeviceService;
        this.analyticsService = analyticsService;
        this.webAppBlockingService = webAppBlockingService;
    }

    /**
     * This getter and the ones after it return the stored reference as is. Calling one twice
     * yields the identical object, not a copy or a new instance.
     */
    @Override
    public AnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    @Override
    public UserFinderService getUserFinderService() {
        return this.userFinderService;
    }

    @Override
    public FeedbackService getFeedbackService() {
        return this.feedbackService;
    }

    @Override
    public AdminService getAdminService() {
        return this.adminService;
    }

    @Override
    public SingleDeviceService getSingleDeviceService() {
        return this.singleDeviceService;
    }

    @Override
    public DnsSummaryService getDnsSummaryService() {
        return this.dnsSummaryService;
    }

    @Override
    public PremiumService getPremiumService() {
        return this.premiumService;
    }

    @Override
    public WebAppBlockingService getWebAppBlockingService() {
        return this.webAppBlockingService;
    }

    @Override
    public TamperAnalytics getTamperAnalytics() {
        return this.tamperAnalytics;
    }

    /**
     * Collects the component's dependencies one by one, then hands them to build. The fields start
     * as null and stay null until the matching setter is called.
     */
    public static final class Builder implements WebAppActivityV2Component.Builder {
        /**
         * The twelve fields mirror the twelve setters and the twelve checks in build. Adding a
         * dependency means adding it in all three places and in the constructor.
         */
        public TamperAnalytics tamperAnalytics;
        public AdminService adminService;
        public PremiumService premiumService;
        public DnsSummaryService dnsSummaryService;
        public DnsActivityService dnsActivityService;
        public UserFinderService userFinderService;
        public FeedbackService feedbackService;
        public SingleDeviceService singleDeviceService;
        public AnalyticsService analyticsService;
        public Navigator navigator;
        public EnrollmentStateManager enrollmentStateManager;
        public WebAppBlockingService webAppBlockingService;

        /**
         * Each setter stores its argument and returns this so calls can be chained. Calling the
         * same setter twice keeps only the last value.
         */
        @Override
        public Builder setTamperAnalytics(TamperAnalytics tamperAnalytics) {
            // A null argument never reaches the field. The setter throws NullPointerException
            // instead, so a field that has been set always holds a non-null value.
            if (tamperAnalytics != null) {
                this.tamperAnalytics = tamperAnalytics;
                return this;
            }
            // The exception carries no message, so the failing dependency can be told only from
            // the stack trace's setter name.
            throw new NullPointerException();
        }

        @Override
        public Builder setAdminService(AdminService adminService) {
            if (adminService != null) {
                this.adminService = adminService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setPremiumService(PremiumService premiumService) {
            if (premiumService != null) {
                this.premiumService = premiumService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setDnsSummaryService(DnsSummaryService dnsSummaryService) {
            if (dnsSummaryService != null) {
                this.dnsSummaryService = dnsSummaryService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setDnsActivityService(DnsActivityService dnsActivityService) {
            if (dnsActivityService != null) {
                this.dnsActivityService = dnsActivityService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setUserFinderService(UserFinderService userFinderService) {
            if (userFinderService != null) {
                this.userFinderService = userFinderService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setFeedbackService(FeedbackService feedbackService) {
            if (feedbackService != null) {
                this.feedbackService = feedbackService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setSingleDeviceService(SingleDeviceService singleDeviceService) {
            if (singleDeviceService != null) {
                this.singleDeviceService = singleDeviceService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setAnalyticsService(AnalyticsService analyticsService) {
            if (analyticsService != null) {
                this.analyticsService = analyticsService;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setNavigator(Navigator navigator) {
            if (navigator != null) {
                this.navigator = navigator;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setEnrollmentStateManager(EnrollmentStateManager enrollmentStateManager) {
            if (enrollmentStateManager != null) {
                this.enrollmentStateManager = enrollmentStateManager;
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder setWebAppBlockingService(WebAppBlockingService webAppBlockingService) {
            if (webAppBlockingService != null) {
                this.webAppBlockingService = webAppBlockingService;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Every dependency must have been set before the component is created. The twelve checks
         * run in constructor-parameter order, and the constructor is reached only after all of
         * them return.
         */
        @Override
        public WebAppActivityV2Component build() {
            // Each check receives the field together with its class. For example, if setNavigator
            // was never called, the navigator check sees null paired with Navigator.class.
            WhereUtil.checkBuilderRequirement(this.tamperAnalytics, TamperAnalytics.class);
            WhereUtil.checkBuilderRequirement(this.adminService, AdminService.class);
            WhereUtil.checkBuilderRequirement(this.premiumService, PremiumService.class);
            WhereUtil.checkBuilderRequirement(this.dnsSummaryService, DnsSummaryService.class);
            WhereUtil.checkBuilderRequirement(this.dnsActivityService, DnsActivityService.class);
            WhereUtil.checkBuilderRequirement(this.userFinderService, UserFinderService.class);
            WhereUtil.checkBuilderRequirement(this.feedbackService, FeedbackService.class);
            WhereUtil.checkBuilderRequirement(this.singleDeviceService, SingleDeviceService.class);
            WhereUtil.checkBuilderRequirement(this.analyticsService, AnalyticsService.class);
            WhereUtil.checkBuilderRequirement(this.navigator, Navigator.class);
            WhereUtil.checkBuilderRequirement(this.enrollmentStateManager, EnrollmentStateManager.class);
            WhereUtil.checkBuilderRequirement(this.webAppBlockingService, WebAppBlockingService.class);
            // The values pass straight through to the constructor without being copied or wrapped.
            return new DaggerWebAppActivityV2Component(this.tamperAnalytics, this.adminService, this.premiumService, this.dnsSummaryService, this.dnsActivityService, this.userFinderService, this.feedbackService, this.singleDeviceService, this.analyticsService, this.navigator, this.enrollmentStateManager, this.webAppBlockingService);
        }

        /**
         * Being private, this constructor leaves the static builder() method as the only way
         * outside this file to get a Builder.
         */
        private Builder() {
        }
    }
}
