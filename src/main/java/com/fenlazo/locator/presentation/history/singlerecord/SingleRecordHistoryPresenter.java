/*
 * Loads one history entry for the single-record screen and turns it into a map view model.
 * loadData picks the source. When an event id is present, the entry is a check-in built in memory
 * from the passed Location; otherwise it is the history service's record for the user and record
 * id. toViewModel joins that record with the member, the current group, the first matching place
 * and the first geocoded address. The resulting model is bound to the view on the UI scheduler.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import android.app.NotificationManager;
import android.location.Location;
import android.text.TextUtils;

import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.history.HistoryEventViewModel;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.HistoryRecord;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import java.util.Date;
import java.util.List;

import io.reactivex.Single;

/**
 * Shows one record of a member's history on the map: a record of the gateway's history (by record
 * id), or a check-in the parent opened (by its event id, at the position the check-in carried,
 * whose notification is then taken down). The record is named after the family place it fell in,
 * else after the street found for its position.
 */
public class SingleRecordHistoryPresenter extends BasePresenter<SingleRecordHistoryContract.View>
        implements SingleRecordHistoryContract.Presenter {

    /**
     * userId drives the member lookup in toViewModel on both paths, including check-ins.
     */
    private final String userId;
    private final String userName;
    /**
     * recordId is read only when eventId is null or empty, because a non-empty eventId always
     * selects the check-in path.
     */
    private final String recordId;
    private final String eventId;
    /**
     * This is the platform Location, which checkInRecord copies into the app's own Location
     * entity.
     */
    private final Location checkInLocation;
    private final HistoryService historyService;
    private final EnrollmentStateManager enrollmentStateManager;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final MapEvents mapEvents;
    private final UserFinderService userFinderService;
    private final GeocodeUtil geocodeUtil;
    private final FeedbackService feedbackService;
    private final NotificationManager notificationManager;
    private final AdminService adminService;
    private final LocationCheckInService locationCheckInService;
    private final LocationCheckInEvents locationCheckInEvents;
    private final PlaceMatcherService placeMatcherService;
    private final MeService meService;

    public SingleRecordHistoryPresenter(String userId, String userName, String recordId, String eventId,
                                        Location checkInLocation, HistoryService historyService,
                                        EnrollmentStateManager enrollmentStateManager,
                                        CurrentGroupAndUserService currentGroupAndUserService, MapEvents mapEvents,
                                        UserFinderService userFinderService, GeocodeUtil geocodeUtil,
                                        FeedbackService feedbackService, NotificationManager notificationManager,
                                        AdminService adminService, LocationCheckInService locationCheckInService,
                                        LocationCheckInEvents locationCheckInEvents,
                                        PlaceMatcherService placeMatcherService, MeService meService) {
        this.userId = userId;
        this.userName = userName;
        this.recordId = recordId;
        this.eventId = eventId;
        this.checkInLocation = checkInLocation;
        this.historyService = historyService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.mapEvents = mapEvents;
        this.userFinderService = userFinderService;
        this.geocodeUtil = geocodeUtil;
        this.feedbackService = feedbackService;
        this.notificationManager = notificationManager;
        this.adminService = adminService;
        this.locationCheckInService = locationCheckInService;
        this.locationCheckInEvents = locationCheckInEvents;
        this.placeMatcherService = placeMatcherService;
        this.meService = meService;
    }

    @Override
    public void loadData() {
        Single<HistoryRecord> record;
        // TextUtils.isEmpty treats null and "" alike. For example, eventId "" with recordId set
        // goes to the history service.
        if (!TextUtils.isEmpty(eventId)) {
            // The check-in notification was posted under the event's id.
            notificationManager.cancel(eventId.hashCode());
            // The cancel above runs before this check, so a check-in without a location still
            // clears its notification and then only reaches the error log. checkInRecord runs
            // eagerly on the caller's thread, because Single.just takes an already built value.
            record = checkInLocation == null
                    ? Single.error(new IllegalArgumentException("check-in " + eventId + " has no location"))
                    : Single.just(checkInRecord());
        } else {
            // The stored-record path needs no location argument; its position comes from the
            // record itself and is checked in toViewModel.
            record = historyService.getHistoryRecord(userId, recordId);
        }
        // Both branches share this chain. Conversion runs on the io scheduler and delivery on the
        // UI scheduler. Any error from either branch or from toViewModel ends in the log call, and
        // nothing is bound.
        addDisposable(record.flatMap(this::toViewModel)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(model -> {
                            // The view may have gone while the lookups ran; the model is then
                            // dropped.
                            if (getView() != null) {
                                getView().bindModel(model);
                            }
                        },
                        error -> Log.e(error, "Cannot show record %s/%s of %s", recordId, eventId, userName)));
    }

    /**
     * Wraps the check-in in a record whose id and event id are both the event id, typed "checkin"
     * and marked acknowledged. It requires checkInLocation to be non-null, which loadData checks
     * before calling it. Location.getTime() is epoch milliseconds, so it goes straight into Date.
     */
    private HistoryRecord checkInRecord() {
        com.fenlazo.ring.commons.entities.Location location = new com.fenlazo.ring.commons.entities.Location()
                .setLat(checkInLocation.getLatitude())
                .setLon(checkInLocation.getLongitude())
                .setObservedTimestamp(new Date(checkInLocation.getTime()));
        // setAccuracyMeters is called only when the fix reports an accuracy.
        if (checkInLocation.hasAccuracy()) {
            location.setAccuracyMeters(checkInLocation.getAccuracy());
        }
        return new HistoryRecord().setId(eventId).setType("checkin").setEventId(eventId)
                .setAcknowledged(true).setLocation(location);
    }

    /**
     * Fails fast when latitude or longitude is missing, before any lookup starts. Otherwise it
     * waits for all four zipped sources. If the user or current group lookup yields no value,
     * toSingle turns that into an error and the whole load fails.
     */
    private Single<SingleRecordHistoryViewModel> toViewModel(HistoryRecord record) {
        com.fenlazo.ring.commons.entities.Location location = record.getLocation();
        if (location == null || location.getLat() == null || location.getLon() == null) {
            return Single.error(new IllegalStateException("record " + record.getId() + " has no position"));
        }
        LatLon latLon = new LatLon(location.getLat(), location.getLon());
        // onErrorComplete turns a failed match into no result, and toList always emits a list, so
        // this source never fails the zip. For example, no matching place gives an empty list and
        // a null place below.
        Single<List<Place>> place = placeMatcherService.getMatchingPlace(location)
                .onErrorComplete().toObservable().toList();
        // Geocoding gets the same treatment, so a failed or empty address lookup leaves the
        // address null instead of failing the screen.
        Single<List<GeocodeAddress>> address = geocodeUtil.getAddress(latLon)
                .onErrorComplete().toObservable().toList();
        return Single.zip(userFinderService.getUser(userId).toSingle(),
                currentGroupAndUserService.getCurrentGroup().toSingle(), place, address,
                (user, group, places, addresses) -> {
                    // Only the first place and the first address are used;
                    // HistoryEventViewModel.create receives null for either when its list is
                    // empty.
                    HistoryEventViewModel event = HistoryEventViewModel.create(record,
                            places.isEmpty() ? null : places.get(0),
                            addresses.isEmpty() ? null : addresses.get(0));
                    // The accuracy passed on is read back from the event view model rather than
                    // from the location entity directly.
                    return new SingleRecordHistoryViewModel(event, user, group, latLon, event.getAccuracyMeters());
                });
    }
}
