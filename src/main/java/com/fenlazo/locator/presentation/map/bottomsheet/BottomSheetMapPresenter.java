/*
 * Presenter of the map's bottom sheet for one member, whose id it receives at construction. Member
 * data loads go through withUser, which fetches the member on the io scheduler and runs the given
 * step on the ui scheduler. Each subscription is added to the presenter's disposables. A banner
 * tap first checks that the current user is an admin, then fetches the member and opens app
 * controls. Geofence alert opens and the pairing prompt are reported to analytics.
 */
package com.fenlazo.locator.presentation.map.bottomsheet;

import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import java.util.Collections;

import io.reactivex.functions.Consumer;

/**
 * Presenter of {@link BottomSheetMapView}: the member's name as the subtitle, the geofence alert a
 * push opened, and the pairing banner and location indicator of one member.
 */
public class BottomSheetMapPresenter extends BasePresenter<BottomSheetMapContract.View>
        implements BottomSheetMapContract.Presenter {

    /**
     * Id of the member that every lookup and tracked event here refers to.
     */
    private final String userId;
    /**
     * True when a push opened the screen. loadData then also asks the view to refresh the member
     * list.
     */
    private final boolean viewFromPush;
    private final UserFinderService userFinderService;
    private final GeofenceAlertEvents geofenceAlertEvents;
    private final FeedbackService feedbackService;
    private final AdminService adminService;
    private final LocationCheckInEvents locationCheckInEvents;
    private final MapEvents mapEvents;

    public BottomSheetMapPresenter(String userId, boolean viewFromPush, UserFinderService userFinderService,
                                   GeofenceAlertEvents geofenceAlertEvents, FeedbackService feedbackService,
                                   AdminService adminService, LocationCheckInEvents locationCheckInEvents,
                                   MapEvents mapEvents) {
        this.userId = userId;
        this.viewFromPush = viewFromPush;
        this.userFinderService = userFinderService;
        this.geofenceAlertEvents = geofenceAlertEvents;
        this.feedbackService = feedbackService;
        this.adminService = adminService;
        this.locationCheckInEvents = locationCheckInEvents;
        this.mapEvents = mapEvents;
    }

    @Override
    public void loadData() {
        // The subtitle is set only after the member loads. On a lookup error, withUser logs and
        // the subtitle stays as it was.
        withUser(user -> {
            getView().setSubTitle(user.getDisplayName());
            // A screen a push opened shows the member as the push left it, not as cached.
            if (viewFromPush) {
                getView().refreshMemberList();
            }
        });
    }

    @Override
    public void openGeofenceAlert(String geofenceId, String placeId) {
        // The tracker gets an empty string instead of null when the alert names no place.
        geofenceAlertEvents.trackGeofenceNotificationOpen(userId, geofenceId, placeId == null ? "" : placeId);
        // The feedback report runs inside a try, so a failure there is only logged, after the
        // tracking above has already been sent.
        try {
            getView().withActivity(feedbackService::onGeofenceAlertMapViewed);
        } catch (Exception e) {
            Log.e(e, "Cannot report the geofence alert map to feedback");
        }
    }

    /**
     * When isCurrentUserAdmin yields false, the filter drops it, so a non-admin tap shows nothing
     * and logs nothing. Only for an admin is the member fetched and app controls opened with the
     * MAP_DETAIL_BANNER source.
     */
    @Override
    public void onBannerClicked() {
        // Only an admin of the family can pair a member's device.
        addDisposable(adminService.isCurrentUserAdmin()
                .filter(isAdmin -> isAdmin)
                .flatMap(isAdmin -> userFinderService.getUser(userId))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> getView().showAppControls(user, Source.MAP_DETAIL_BANNER),
                        error -> Log.e(error, "Cannot open the app controls of %s", userId)));
    }

    @Override
    public void onLocationIndicatorClicked() {
        // Nothing in the app marks a member's network location as blocked.
        withUser(user -> getView().showNetworkLocationInfo(user, false));
    }

    @Override
    public void onPairingCtaShown() {
        // The event carries the member's id under target_userId as a single-entry immutable map.
        mapEvents.trackEvent("pairing_parentMapImproveLocationView",
                Collections.singletonMap("target_userId", userId));
    }

    /**
     * loadData and onLocationIndicatorClicked both call this, and each call starts its own lookup,
     * so two taps fetch the member twice. The subscription ends with the presenter.
     */
    private void withUser(Consumer<User> onUser) {
        addDisposable(userFinderService.getUser(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(onUser, error -> Log.e(error, "Cannot load user %s", userId)));
    }
}
