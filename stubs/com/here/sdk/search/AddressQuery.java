// Stand-in for the HERE SDK (not served): an address to look up near a point.
package com.here.sdk.search;

import com.here.sdk.core.GeoCoordinates;

public final class AddressQuery {
    public final String query;
    public final GeoCoordinates areaCenter;

    public AddressQuery(String query, GeoCoordinates areaCenter) {
        this.query = query;
        this.areaCenter = areaCenter;
    }
}
