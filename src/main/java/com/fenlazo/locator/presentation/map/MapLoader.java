/*
 * Feeds one map session through the event bus. start opens a session id and posts the current
 * group's places, and showUser posts the chosen member's locations from the current group's
 * stream. Every subscription goes into one CompositeDisposable, so start and stop cancel both
 * kinds together. Each posted event carries the session id read when its subscription began, so
 * events can be matched to the session they belong to.
 */
package com.fenlazo.locator.presentation.map;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.map.MapRequestEvents;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fills the map of one session: while started, the current group's places are shown on it.
 */
public class MapLoader {

    private final LocationSubscriberService locationSubscriberService;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final UserFinderService userFinderService;
    private final PlaceService placeService;
    private final AdminService adminService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A session id exists from construction, so showUser called before start tags its events with
     * this one.
     */
    private long sessionId = MapRequestEvents.newSessionId();

    public MapLoader(LocationSubscriberService locationSubscriberService,
                     CurrentGroupAndUserService currentGroupAndUserService, UserFinderService userFinderService,
                     PlaceService placeService, AdminService adminService) {
        this.locationSubscriberService = locationSubscriberService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.userFinderService = userFinderService;
        this.placeService = placeService;
        this.adminService = adminService;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Starts a new session; events of earlier sessions become old. */
    public void start() {
        // Cleared first, so no subscription of the previous session keeps posting after the id
        // changes.
        disposables.clear();
        sessionId = MapRequestEvents.newSessionId();
        // Captured in a final local because the lambda needs it and sessionId may change before
        // the places arrive.
        final long session = sessionId;
        disposables.add(placeService.getCurrentGroupPlaces(false)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(places -> EventBus.post(new MapRequestEvents.ShowPlaces(session, places)),
                        error -> Log.e(error, "Cannot load the places for the map")));
    }

    /**
     * Ends all subscriptions but keeps the session id; a later start makes a new one.
     */
    public void stop() {
        disposables.clear();
    }

    /** Shows the member at each location the current group's stream brings for them, centred on the map. */
    public void showUser(User user) {
        // Read once, so every location this subscription posts keeps the session current at the
        // call, even after a later start.
        final long session = sessionId;
        disposables.add(currentGroupAndUserService.getCurrentGroup()
                .flatMapObservable(group -> locationSubscriberService.getLocationEvents(group)
                        .filter(event -> user.getId().equals(event.getUserId()))
                        .map(event -> new MapRequestEvents.ShowUser(session, user, group, event.toLatLon(),
                                event.getAccuracyMeters() == null ? 0f : event.getAccuracyMeters().floatValue(),
                                false, false, true, false)))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(EventBus::post, error -> Log.e(error, "Cannot show %s on the map", user.getId())));
    }
}
