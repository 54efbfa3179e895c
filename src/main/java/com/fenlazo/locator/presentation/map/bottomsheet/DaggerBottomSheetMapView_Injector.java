/*
 * Builds a BottomSheetMapPresenter for one user and push flag. The Builder takes the user id, push
 * flag and SdkProvisions, rejecting null in each setter and checking again in build that all three
 * were set. Each createPresenter call fetches the services from the provisions, fails if any is
 * null, creates new analytics event objects and passes everything to the presenter constructor.
 */
package com.fenlazo.locator.presentation.map.bottomsheet;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerBottomSheetMapView_Injector implements BottomSheetMapView.Injector {
    public final String userId;

    public final SdkProvisions sdkProvisions;

    public final Boolean viewFromPush;

    private DaggerBottomSheetMapView_Injector(SdkProvisions sdkProvisions, String userId, Boolean viewFromPush) {

        this.userId = userId;
        this.viewFromPush = viewFromPush;
        this.sdkProvisions = sdkProvisions;
    }

    @Override
    public BottomSheetMapPresenter createPresenter() {
        // Unboxing cannot fail here because the builder rejects a null flag.
        boolean isViewFromPush = viewFromPush;
        UserFinderService userFinderService = sdkProvisions.getUserFinderService();
        // Each service fetched from the provisions is checked, so a null service fails here and
        // not later inside the presenter.
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        // Analytics event objects are created fresh for every presenter.
        GeofenceAlertEvents geofenceAlertEvents = new GeofenceAlertEvents();
        FeedbackService feedbackService = sdkProvisions.getFeedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
        AdminService adminService = sdkProvisions.getAdminService();
        WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
        LocationCheckInEvents locationCheckInEvents = new LocationCheckInEvents();
        MapEvents mapEvents = new MapEvents();
        return new BottomSheetMapPresenter(userId, isViewFromPush, userFinderService, geofenceAlertEvents, feedbackService, adminService, locationCheckInEvents, mapEvents);
    }

    public static final class Builder implements BottomSheetMapView.Injector.Builder {
        public String userId;

        public SdkProvisions sdkProvisions;

        public Boolean viewFromPush;

        public Builder() {
        }

        @Override
        public Builder setUserId(String userId) {
            // Null inputs fail at set time with NullPointerException, before build runs.
            if (userId == null) {
                throw new NullPointerException();
            }
            this.userId = userId;
            return this;
        }

        @Override
        public Builder setViewFromPush(Boolean viewFromPush) {
            if (viewFromPush == null) {
                throw new NullPointerException();
            }
            this.viewFromPush = viewFromPush;
            return this;
        }

        @Override
        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        @Override
        public BottomSheetMapView.Injector build() {
            // Catches setters that were never called, because fields start as null.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            WhereUtil.checkBuilderRequirement(userId, String.class);
            WhereUtil.checkBuilderRequirement(viewFromPush, Boolean.class);
            return new DaggerBottomSheetMapView_Injector(sdkProvisions, userId, viewFromPush);
        }
    }
}
