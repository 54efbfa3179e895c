// Stand-in for the HERE SDK (not served): markers that the renderer groups together when they are near.
package com.here.sdk.mapview;

import java.util.ArrayList;
import java.util.List;

public final class MapMarkerCluster {
    private final List<MapMarker> markers = new ArrayList<>();
    private final MapImage image;

    public MapMarkerCluster(MapImage image) { this.image = image; }

    public void addMapMarker(MapMarker marker) { markers.add(marker); }
    public void removeMapMarker(MapMarker marker) { markers.remove(marker); }
    public List<MapMarker> getMarkers() { return markers; }
}
