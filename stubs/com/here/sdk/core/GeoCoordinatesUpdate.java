// Stand-in for the HERE SDK (not served): the point a camera animation goes to.
package com.here.sdk.core;

public final class GeoCoordinatesUpdate {
    public final double latitude;
    public final double longitude;

    public GeoCoordinatesUpdate(GeoCoordinates coordinates) {
        latitude = coordinates.latitude;
        longitude = coordinates.longitude;
    }
}
