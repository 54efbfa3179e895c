// Stand-in for the HERE SDK (not served): the markers found under a touch point.
package com.here.sdk.mapview;

import java.util.List;

public final class PickMapItemsResult {
    private final List<MapMarker> markers;

    public PickMapItemsResult(List<MapMarker> markers) { this.markers = markers; }

    public List<MapMarker> getMarkers() { return markers; }
}
