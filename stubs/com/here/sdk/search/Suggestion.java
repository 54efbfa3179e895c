// Stand-in for the HERE SDK (not served): a place suggested while the user types.
package com.here.sdk.search;

public final class Suggestion {
    private final Place place;

    public Suggestion(Place place) { this.place = place; }

    public String getTitle() { return place.getTitle(); }
    public Place getPlace() { return place; }
}
