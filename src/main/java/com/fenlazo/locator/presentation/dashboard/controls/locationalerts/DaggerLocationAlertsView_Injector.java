/*
 * Builds LocationAlertsPresenter instances from a single SdkProvisions source. The nested Builder
 * takes the provisions object, and build() checks that it was set before wrapping it in the
 * injector. createPresenter() then pulls seven services from it, null-checks each one and passes
 * them to the presenter constructor. The setter must be called before build(), and nothing is
 * cached, so each createPresenter() call yields a new presenter.
 */
package com.fenlazo.locator.presentation.dashboard.controls.locationalerts;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerLocationAlertsView_Injector implements LocationAlertsView.Injector {

    /**
     * This is the only state the injector keeps, and every service lookup goes through it when
     * createPresenter() runs rather than at construction.
     */
    public final SdkProvisions sdkProvisions;

    private DaggerLocationAlertsView_Injector(SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // Null is rejected at the setter, so build() can only see a missing value if the
            // setter was never called.
            if (sdkProvisions == null) { throw new NullPointerException(); }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public LocationAlertsView.Injector build() {
            // The requirement check runs on the field before construction, which covers the case
            // where setSdkProvisions was skipped.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerLocationAlertsView_Injector(sdkProvisions);
        }
    }

    @Override
    public LocationAlertsPresenter createPresenter() {
        CurrentGroupAndUserService typedCurrentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(typedCurrentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager typedEnrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(typedEnrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        UserFinderService typedUserFinderService = sdkProvisions.getUserFinderService();
        WhereUtil.checkNotNull(typedUserFinderService, "Cannot return null from a non-@Nullable component method");
        PlaceService typedPlaceService = sdkProvisions.getPlaceService();
        WhereUtil.checkNotNull(typedPlaceService, "Cannot return null from a non-@Nullable component method");
        PremiumService typedPremiumService = sdkProvisions.getPremiumService();
        WhereUtil.checkNotNull(typedPremiumService, "Cannot return null from a non-@Nullable component method");
        ScheduleCheckService typedScheduleCheckService = sdkProvisions.getScheduleCheckService();
        WhereUtil.checkNotNull(typedScheduleCheckService, "Cannot return null from a non-@Nullable component method");
        ResourceProvider typedResourceProvider = sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(typedResourceProvider, "Cannot return null from a non-@Nullable component method");
        return new LocationAlertsPresenter(
                typedCurrentGroupAndUserService,
                typedEnrollmentStateManager,
                typedUserFinderService,
                typedPlaceService,
                typedPremiumService,
                typedScheduleCheckService,
                typedResourceProvider);
    }
}
