/*
 * Builds PauseInternetPresenter instances from a single SdkProvisions. Builder.setSdkProvisions
 * rejects null with a NullPointerException, and build hands the provisions to the private
 * constructor. createPresenter then pulls six services from those provisions, adds a new
 * DashboardAnalytics, and passes all seven to the presenter.
 */
package com.fenlazo.locator.presentation.dashboard.pauseinternet;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;

/**
 * Component class
 */
public final class DaggerPauseInternetView_Injector implements PauseInternetView.Injector {
    /**
     * Fixed at construction, so every createPresenter call reads its services from this same
     * instance.
     */
    public final SdkProvisions sdkProvisions;

    private DaggerPauseInternetView_Injector(SdkProvisions sdkProvisions){
        this.sdkProvisions = sdkProvisions;
    }

    @Override
    public PauseInternetPresenter createPresenter() {
        // Services are fetched again on each call, and each is wrapped in WhereUtil.checkNotNull
        // with one shared message. The argument order must match the PauseInternetPresenter
        // constructor, and each presenter gets its own DashboardAnalytics.
        return new PauseInternetPresenter(WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getPauseInternetService(), "Cannot return null from a non-@Nullable component method"), new DashboardAnalytics(), WhereUtil.checkNotNull(sdkProvisions.getEnrollmentStateManager(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getAdminService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getSingleDeviceService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getFolderService(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public Builder() {

        }

        public PauseInternetView.Injector build() {
            // The field is public, so it may have been assigned directly, bypassing the null check
            // in setSdkProvisions; build passes it and SdkProvisions.class to
            // WhereUtil.checkBuilderRequirement before constructing.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerPauseInternetView_Injector(sdkProvisions);
        }

    }
}
