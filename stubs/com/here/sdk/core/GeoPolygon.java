// Stand-in for the HERE SDK (not served): an area on the earth; here only the circle it was made from.
package com.here.sdk.core;

public final class GeoPolygon {
    public final GeoCircle circle;

    public GeoPolygon(GeoCircle circle) {
        this.circle = circle;
    }
}
