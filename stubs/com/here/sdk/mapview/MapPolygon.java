// Stand-in for the HERE SDK (not served): a filled area that the map scene shows.
package com.here.sdk.mapview;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoPolygon;

public final class MapPolygon {
    private final GeoPolygon geometry;
    private final Color fillColor;

    public MapPolygon(GeoPolygon geometry, Color fillColor) {
        this.geometry = geometry;
        this.fillColor = fillColor;
    }

    public GeoPolygon getGeometry() { return geometry; }
    public Color getFillColor() { return fillColor; }
}
