// Stand-in for the HERE SDK (not served): a circle on the earth, a centre and a radius in meters.
package com.here.sdk.core;

public final class GeoCircle {
    public GeoCoordinates center;
    public double radiusInMeters;

    public GeoCircle(GeoCoordinates center, double radiusInMeters) {
        this.center = center;
        this.radiusInMeters = radiusInMeters;
    }
}
