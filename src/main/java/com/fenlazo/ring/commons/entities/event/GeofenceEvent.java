/*
 * Carries one geofence crossing: the place, the direction as a string, and when it was seen. Each
 * setter returns the event, so calls can be chained.
 */
package com.fenlazo.ring.commons.entities.event;

import com.fenlazo.ring.commons.entities.Place;

import java.util.Date;

/**
 * A member entered or left a place.
 */
public class GeofenceEvent extends Event {
    public static final String DIRECTION_ENTER = "ENTER";
    public static final String DIRECTION_EXIT = "EXIT";

    /**
     * Any string is accepted here; DIRECTION_ENTER and DIRECTION_EXIT are the two values the class
     * names.
     */
    private String direction;
    private Place place;
    /**
     * Holds the moment the object was built until setObservedTimestamp replaces it.
     */
    private Date observedTimestamp = new Date();

    public String getDirection() {
        return direction;
    }

    public GeofenceEvent setDirection(String direction) {
        this.direction = direction;
        return this;
    }

    public Place getPlace() {
        return place;
    }

    public GeofenceEvent setPlace(Place place) {
        this.place = place;
        return this;
    }

    public Date getObservedTimestamp() {
        return observedTimestamp;
    }

    public GeofenceEvent setObservedTimestamp(Date observedTimestamp) {
        this.observedTimestamp = observedTimestamp;
        return this;
    }
}
