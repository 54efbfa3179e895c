/*
 * Holds one reported position as boxed, nullable values with chained setters, and turns it into a
 * LatLon for the geo code. Accuracy may be any Number type.
 */
package com.fenlazo.ring.commons.entities;

import com.fenlazo.ring.common.geo.LatLon;

import java.util.Date;

/**
 * A position a device reported: latitude and longitude in degrees, accuracy in metres, and when it was seen.
 */
public class Location {
    private Double lat;
    private Double lon;
    private Number accuracyMeters;
    private Date observedTimestamp;

    public Double getLat() {
        return lat;
    }

    public Location setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public Double getLon() {
        return lon;
    }

    public Location setLon(Double lon) {
        this.lon = lon;
        return this;
    }

    public Number getAccuracyMeters() {
        return accuracyMeters;
    }

    public Location setAccuracyMeters(Number accuracyMeters) {
        this.accuracyMeters = accuracyMeters;
        return this;
    }

    public Date getObservedTimestamp() {
        return observedTimestamp;
    }

    public Location setObservedTimestamp(Date observedTimestamp) {
        this.observedTimestamp = observedTimestamp;
        return this;
    }

    /**
     * A missing coordinate becomes 0, so a location with lat 51.5 and no lon yields LatLon(51.5,
     * 0) instead of failing on unboxing; a real 0 and a missing value give the same point.
     */
    public LatLon toLatLon() {
        return new LatLon(lat == null ? 0 : lat, lon == null ? 0 : lon);
    }
}
