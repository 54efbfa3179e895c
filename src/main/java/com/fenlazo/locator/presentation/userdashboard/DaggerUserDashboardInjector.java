/*
 * Builds a UserDashboardPresenter from an SdkProvisions instance and a user id. The Builder
 * collects both values, its setters reject null, and build checks both before calling the private
 * constructor. createPresenter fetches every service from SdkProvisions on each call and wraps
 * each one in WhereUtil.checkNotNull before passing it on. It also creates a new SettingsEvents
 * for each presenter.
 */
package com.fenlazo.locator.presentation.userdashboard;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserCreationService;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;

public final class DaggerUserDashboardInjector implements UserDashboardInjector {

    /**
     * Both fields are fixed at construction, and userId is passed unchanged to every presenter
     * this injector creates.
     */
    public final String userId;
    public final SdkProvisions sdkProvisions;

    @Override
    public UserDashboardPresenter createPresenter() {
        // The arguments must follow the order of UserDashboardPresenter's constructor parameters.
        // Each service comes from its own SdkProvisions getter on every call, and the casts only
        // narrow the type returned by checkNotNull.
        return new UserDashboardPresenter(
                this.userId,
                (UserFinderService) WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method"),
                (UserDeletionService) WhereUtil.checkNotNull(sdkProvisions.getUserDeletionService(), "Cannot return null from a non-@Nullable component method"),
                (UserCreationService) WhereUtil.checkNotNull(sdkProvisions.getUserCreationService(), "Cannot return null from a non-@Nullable component method"),
                new SettingsEvents(),
                (FolderService) WhereUtil.checkNotNull(sdkProvisions.getFolderService(), "Cannot return null from a non-@Nullable component method"),
                (HomeNetworkEnrollmentService) WhereUtil.checkNotNull(sdkProvisions.getHomeNetworkEnrollmentService(), "Cannot return null from a non-@Nullable component method"),
                (CurrentGroupAndUserService) WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"),
                (ResourceProvider) WhereUtil.checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"),
                (ScheduleCheckService) WhereUtil.checkNotNull(sdkProvisions.getScheduleCheckService(), "Cannot return null from a non-@Nullable component method"),
                (PlaceService) WhereUtil.checkNotNull(sdkProvisions.getPlaceService(), "Cannot return null from a non-@Nullable component method"),
                (IsRouterPairingNeededService) WhereUtil.checkNotNull(sdkProvisions.isRouterPairingNeededService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Private, so instances come only from Builder.build after both values have been checked.
     */
    private DaggerUserDashboardInjector(SdkProvisions sdkProvisions, String userId) {
        this.userId = userId;
        this.sdkProvisions = sdkProvisions;
    }

    public static final class Builder implements UserDashboardInjector.Builder {
        public SdkProvisions sdkProvisions;
        public String userId;

        @Override
        public UserDashboardInjector build() {
            // sdkProvisions is checked before userId, so when both are unset the check on
            // sdkProvisions runs first.
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            WhereUtil.checkBuilderRequirement(this.userId, String.class);
            return new DaggerUserDashboardInjector(this.sdkProvisions, this.userId);
        }

        @Override
        public DaggerUserDashboardInjector.Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // A null is rejected at once with a NullPointerException, so the caller at fault is
            // found here rather than in build. The method returns this so calls can be chained.
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        @Override
        public DaggerUserDashboardInjector.Builder setUserId(String userId) {
            // Same null rule as setSdkProvisions. An empty string is accepted, because only null
            // is tested.
            if (userId == null) {
                throw new NullPointerException();
            }
            this.userId = userId;
            return this;
        }
    }
}
