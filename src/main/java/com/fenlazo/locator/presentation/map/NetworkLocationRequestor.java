/*
 * Looks up a member of the current group by id and, once the member is found, tells a Listener to
 * show that member's spinner. requestLocation feeds the current group into the member lookup on
 * the io scheduler and calls the listener on the ui scheduler. A lookup error is only logged. The
 * services are injected through the constructor and held in final fields. The returned Disposable
 * belongs to the caller, who must dispose it so a pending callback cannot reach a listener that is
 * gone.
 */
package com.fenlazo.locator.presentation.map;

import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;

import io.reactivex.disposables.Disposable;

/**
 * Asks for a member's network location: a member of the family gets its spinner while the
 * location is on its way.
 */
public class NetworkLocationRequestor {

    /** Told when a location of a member is on its way. */
    public interface Listener {
        /**
         * Called on the ui scheduler with the id read from the member the lookup returned, not
         * with the id the caller passed in.
         */
        void showSpinner(String memberId);
    }

    /**
     * Each collaborator is set once by the constructor. requestLocation goes through this service
     * and the user finder service.
     */
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final LocationSubscriberService locationSubscriberService;
    private final NetworkLocateService networkLocateService;
    private final UserFinderService userFinderService;
    private final EnrollmentStateManager enrollmentStateManager;
    private final PremiumService premiumService;
    private final LocationAnalytics locationAnalytics;
    private final AnalyticsPropertiesService analyticsPropertiesService;
    private final OverviewService overviewService;

    public NetworkLocationRequestor(CurrentGroupAndUserService currentGroupAndUserService,
                                    LocationSubscriberService locationSubscriberService,
                                    NetworkLocateService networkLocateService, UserFinderService userFinderService,
                                    EnrollmentStateManager enrollmentStateManager, PremiumService premiumService,
                                    LocationAnalytics locationAnalytics,
                                    AnalyticsPropertiesService analyticsPropertiesService,
                                    OverviewService overviewService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.locationSubscriberService = locationSubscriberService;
        this.networkLocateService = networkLocateService;
        this.userFinderService = userFinderService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.premiumService = premiumService;
        this.locationAnalytics = locationAnalytics;
        this.analyticsPropertiesService = analyticsPropertiesService;
        this.overviewService = overviewService;
    }

    /** Only a member of the current group is located; for others the listener hears nothing. */
    public Disposable requestLocation(String userId, Listener listener, LocationAnalytics.Trigger trigger) {
        // The trigger only appears in this log line, next to the id, so the log shows what started
        // each request.
        Log.d("network location of %s (%s)", userId, trigger);
        // The member can only be looked up once the group has resolved, so that lookup runs inside
        // flatMap on the current group. An error in either step skips the listener and is logged
        // with the requested id.
        return currentGroupAndUserService.getCurrentGroup()
                .flatMap(group -> userFinderService.getGroupMember(group, userId))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> listener.showSpinner(user.getId()),
                        error -> Log.e(error, "Cannot locate %s", userId));
    }
}
