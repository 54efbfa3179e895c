// Stand-in for the HERE SDK (not served): a place that search found: its title, address and position.
package com.here.sdk.search;

import com.here.sdk.core.GeoCoordinates;

public final class Place {
    private final String title;
    private final Address address;
    private final GeoCoordinates geoCoordinates;

    public Place(String title, Address address, GeoCoordinates geoCoordinates) {
        this.title = title;
        this.address = address;
        this.geoCoordinates = geoCoordinates;
    }

    public String getTitle() { return title; }
    public Address getAddress() { return address; }
    public GeoCoordinates getGeoCoordinates() { return geoCoordinates; }
}
