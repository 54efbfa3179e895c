/*
 * Drives the location alerts dashboard card. It resolves the selected user, counts that user's
 * places and schedule checks, and writes a subtitle and a numeric status to the view. On a card
 * tap it posts an event that opens the alerts screen, the content filters screen or the marketing
 * screen. setNewUserId stores the id and a cached user lookup and then calls refreshAlerts, which
 * also runs on resume. The premium flag, the cached user and the per-user count map are shared by
 * these paths, and a tap does nothing until a refresh has set the premium flag.
 */
package com.fenlazo.locator.presentation.dashboard.controls.locationalerts;

import android.util.Pair;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.RequestLocationAlertsViewEvent;
import com.fenlazo.locator.events.RequestLocationMarketingViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.util.GroupUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LocationAlertsPresenter extends BasePresenter<BaseControlsContract.View> implements BaseControlsContract.Presenter {

    public final CurrentGroupAndUserService groupAndUserService;
    public final EnrollmentStateManager enrollmentStateManager;
    public final UserFinderService userFinderService;
    public final PlaceService placeService;
    /**
     * Emits true only when the current tier equals PREMIUM; it is built once here and subscribed
     * to again on each refresh.
     */
    public final Single<Boolean> premiumState;
    public final ScheduleCheckService scheduleCheckService;
    public final ResourceProvider resourceProvider;
    /**
     * Starts empty, so count and subtitle lookups made before setNewUserId find no user;
     * setNewUserId replaces it with a cached lookup.
     */
    public Maybe<User> currentUser = Maybe.empty();
    public String userId = null;
    /**
     * Stays null until premiumState has emitted during a refresh, and onCardClicked ignores taps
     * while it is null.
     */
    public Boolean premium = null;
    /**
     * Holds the last known total per user id, which a later refresh shows at once before fresh
     * counts arrive.
     */
    public HashMap<String, Integer> alertCounts = new HashMap<>();

    @Inject
    public LocationAlertsPresenter(CurrentGroupAndUserService groupAndUserService,
                                   EnrollmentStateManager enrollmentStateManager,
                                   UserFinderService userFinderService,
                                   PlaceService placeService,
                                   PremiumService premiumService,
                                   ScheduleCheckService scheduleCheckService,
                                   ResourceProvider resourceProvider) {
        this.groupAndUserService = groupAndUserService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.userFinderService = userFinderService;
        this.placeService = placeService;
        this.scheduleCheckService = scheduleCheckService;
        this.resourceProvider = resourceProvider;

        premiumState = premiumService.getSubscriptionStateFromOverview()
                .map(subscriptionState -> subscriptionState.getCurrentTier() == SubscriptionState.PricingTier.PREMIUM);

    }

    private Single<Integer> getGeofenceAlertsCount() {
        // On the initial empty Maybe, flatMapSingle signals NoSuchElementException instead of a
        // value, and refreshAlerts turns that error into a count of 0.
        return currentUser.flatMapSingle(user -> placeService.getPlaces(user.getId())).map(List::size);
    }

    private Single<Integer> getScheduledAlertsCount() {
        return currentUser.flatMapSingle(user -> scheduleCheckService.getScheduleChecks(user.getId())).map(List::size);
    }

    /**
     * On card clicked
     */
    @Override
    public void onCardClicked() {
        if (this.premium != null) {
            if (this.premium) {
                // The group lookup defaults to false when it yields no group, so a missing group
                // counts as not a tablet. Both results are zipped into a pair and read on the UI
                // thread.
                addDisposable(Single.zip(
                        groupAndUserService.getCurrentGroup()
                                .map(group -> GroupUtil.isUserDeviceTablet(group, userId))
                                .toSingle(false), enrollmentStateManager.getEnrollmentStates(userId)
                                .map(enrollmentStates -> hasPairedEnrollment(enrollmentStates)),
                        Pair::new)
                        .observeOn(Rx2Schedulers.ui())
                        .subscribe(pair -> {
                            boolean isTablet = pair.first;
                            boolean isPaired = pair.second;
                            // A tablet with no enrollment that is paired and working or tampered
                            // is routed to the content filters screen; any other combination opens
                            // the alerts screen.
                            if (isTablet && !isPaired) {
                                addDisposable(currentUser.subscribe(user ->
                                        EventBus.getDefault().post(new RequestContentFiltersViewEvent(user, Source.LOCATION_ALERTS))));

                            } else {
                                addDisposable(currentUser.subscribe(user ->
                                        EventBus.getDefault().post(new RequestLocationAlertsViewEvent(user))));
                            }
                        }));

            } else {
                // Users without premium get the marketing screen, tagged with the location alert
                // upsell source.
                addDisposable(currentUser.subscribe(user ->
                        EventBus.getDefault().post(new RequestLocationMarketingViewEvent(UpsellSource.LOCATION_ALERT, user))));
            }
        }
    }

    /**
     * Refresh the alerts based on the given user.
     * @param id                        user's identifier
     * @param overrideExistingSubtitle  true if the current subtitle should be cleared.
     */
    public final void refreshAlerts(String id, boolean overrideExistingSubtitle) {
        // Drops the subscriptions from the previous refresh, including an unfinished card-tap
        // lookup, so an older user's result cannot overwrite this one.
        clearDisposables();

        if (overrideExistingSubtitle) {
            // clear the current subtitle
            getView().setSubtitleAndStatus("", 0);
        }
        // Updates the premium field asynchronously; until it emits, the previous value, or null,
        // stays in effect.
        addDisposable(premiumState
                .subscribe(premium -> {
                    this.premium = premium;
                }));

        if (ClientFlags.get().isPinnedLocations) {
            Integer alertCount = null;
            if (id != null) {
                alertCount = alertCounts.get(id);
            }
            // A remembered count is shown immediately and replaced when the new counts arrive. For
            // example, a cached 5 for this id shows the five-alert text before the lookups finish.
            if (alertCount != null) {
                showSubtitle(alertCount);
            }
            addDisposable(
                    Single.zip(getGeofenceAlertsCount(), getScheduledAlertsCount(), (geofenceAlertCount, scheduledAlertCount) -> {
                        return geofenceAlertCount + scheduledAlertCount;
                    })
                            .onErrorReturnItem(0)
                            .doOnSuccess(count -> {
                                if (id != null) {
                                    alertCounts.put(id, count);
                                }
                            })
                            .observeOn(Rx2Schedulers.ui())
                            .subscribe(this::showSubtitle)
            );
        } else {
            // With pinned locations off, the counts are never fetched, and the subtitle is always
            // the no-alerts text with the user's display name and status 0.
            addDisposable(currentUser
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe(user -> {
                        String nonZeroAlerts = resourceProvider.getString(R.string.controls_dashboard_location_alert_null,
                                user.getDisplayName());
                        getView().setSubtitleAndStatus(nonZeroAlerts, 0);
                    }));
        }
    }


    /**
     * Sets the user whose alerts are shown.
     *
     * @param userId the new user id
     */
    @Override
    public void setNewUserId(String userId) {
        this.userId = userId;
        // cache() makes the user lookup run once and replay its result to the count, subtitle and
        // click subscriptions that share it.
        currentUser = userFinderService.getUser(userId).cache();

        refreshAlerts(userId, true);
    }

    /**
     * Refreshes the alerts without clearing the current subtitle.
     */
    @Override
    public void onResumed() {
        super.onResumed();
        // Passing false keeps the current subtitle visible until the new counts replace it.
        refreshAlerts(userId, false);
    }

    public final void showSubtitle(int alerts) {
        if (alerts == 0) {
            String nonZeroAlerts = resourceProvider.getString(R.string.controls_dashboard_location_alert_null);
            // Checks whether the no-alerts text holds a %s or %1$s placeholder. Only then is the
            // user's display name needed, which means waiting on the user lookup.
            Pattern pattern = Pattern.compile("%(1\\$)?s");
            Matcher matcher = pattern.matcher(nonZeroAlerts);
            if (matcher.find()) {
                addDisposable(currentUser
                        .observeOn(Rx2Schedulers.ui())
                        .subscribe(user -> {
                            String formattedAlerts = resourceProvider.getString(R.string.controls_dashboard_location_alert_null,
                                    user.getDisplayName());
                            showText(formattedAlerts, 0);
                        }));
            } else {
                showText(nonZeroAlerts, 0);
            }

        } else {
            // A nonzero count selects the plural form for that quantity and is also passed on as
            // the status number.
            String alertSubtitle = resourceProvider.getQuantityString(R.plurals.alert_subtitle, alerts);
            showText(alertSubtitle, alerts);
        }
    }

    public final void showText(String text, int alerts) {
        getView().setSubtitleAndStatus(text, alerts);
    }

    public final boolean hasPairedEnrollment(List<EnrollmentState> enrollmentStates) {
        // Returns true at the first entry that is paired and working or tampered; an empty list
        // yields false.
        for (EnrollmentState enrollment : enrollmentStates) {
            if (enrollment.isPairedAndWorkingOrTampered()) {
                return true;
            }
        }

        return false;
    }
}
