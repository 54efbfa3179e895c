package com.fenlazo.ring.commons.entities.event;

import com.fenlazo.ring.common.geo.LatLon;

import java.util.Date;

/**
 * A member's position: latitude and longitude in degrees, accuracy in metres, and when the device
 * saw it. An LKL (last known location) is one the gateway kept, not a fresh fix.
 */
public class LocationEvent extends Event {
    private double lat;
    private double lon;
    private Double accuracyMeters;
    private Date locationObservedTime = new Date();
    private boolean isLKL;

    public double getLat() {
        return lat;
    }

    public LocationEvent setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLon() {
        return lon;
    }

    public LocationEvent setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }

    public Double getAccuracyMeters() {
        return accuracyMeters;
    }

    public LocationEvent setAccuracyMeters(Double accuracyMeters) {
        this.accuracyMeters = accuracyMeters;
        return this;
    }

    public Date getLocationObservedTime() {
        return locationObservedTime;
    }

    public LocationEvent setLocationObservedTime(Date locationObservedTime) {
        this.locationObservedTime = locationObservedTime;
        return this;
    }

    public boolean isLKL() {
        return isLKL;
    }

    public LocationEvent setLKL(boolean isLKL) {
        this.isLKL = isLKL;
        return this;
    }

    public LatLon toLatLon() {
        return new LatLon(lat, lon);
    }

    /** The distance to that point, in metres. */
    public double distanceTo(LatLon other) {
        return toLatLon().distanceTo(other);
    }

    /** A one-line summary for the log. */
    public String shortDescription() {
        return "LocationEvent{user=" + userId + ", " + lat + "," + lon + " ±" + accuracyMeters
                + "m, observed=" + locationObservedTime + (isLKL ? ", LKL" : "") + "}";
    }
}
