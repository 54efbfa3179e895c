// Stand-in for the HERE SDK (not served): a box on the map between its south-west and north-east corners.
package com.here.sdk.core;

public final class GeoBox {
    public final GeoCoordinates southWestCorner;
    public final GeoCoordinates northEastCorner;

    public GeoBox(GeoCoordinates southWestCorner, GeoCoordinates northEastCorner) {
        this.southWestCorner = southWestCorner;
        this.northEastCorner = northEastCorner;
    }

    /** The box grown by the given distances in meters on its south, west, north and east sides. */
    public GeoBox expandedBy(double south, double west, double north, double east) {
        double metersPerDegree = 111_320.0;
        double lonScale = Math.max(Math.cos(Math.toRadians((southWestCorner.latitude + northEastCorner.latitude) / 2)), 1e-6);
        return new GeoBox(
                new GeoCoordinates(Math.max(-90, southWestCorner.latitude - south / metersPerDegree),
                        southWestCorner.longitude - west / (metersPerDegree * lonScale)),
                new GeoCoordinates(Math.min(90, northEastCorner.latitude + north / metersPerDegree),
                        northEastCorner.longitude + east / (metersPerDegree * lonScale)));
    }

    public boolean contains(GeoCoordinates point) {
        return point.latitude >= southWestCorner.latitude && point.latitude <= northEastCorner.latitude
                && point.longitude >= southWestCorner.longitude && point.longitude <= northEastCorner.longitude;
    }
}
