// Stand-in for the HERE SDK (not served): free text to search for around a point.
package com.here.sdk.search;

import com.here.sdk.core.GeoCoordinates;

public final class TextQuery {
    public static final class Area {
        public final GeoCoordinates areaCenter;

        public Area(GeoCoordinates areaCenter) { this.areaCenter = areaCenter; }
    }

    public final String query;
    public final Area area;

    public TextQuery(String query, Area area) {
        this.query = query;
        this.area = area;
    }
}
