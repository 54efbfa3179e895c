// Stand-in for the HERE SDK (not served): what the map shows: its style, and the markers and clusters on it.
package com.here.sdk.mapview;

import java.util.ArrayList;
import java.util.List;

public final class MapScene {
    public interface LoadSceneCallback {
        void onLoadScene(MapError error);
    }

    private MapScheme scheme;
    private final List<MapMarker> markers = new ArrayList<>();
    private final List<MapMarkerCluster> clusters = new ArrayList<>();
    private final List<MapPolygon> polygons = new ArrayList<>();

    /** The renderer has the styles at hand, so the scene loads at once. */
    public void loadScene(MapScheme scheme, LoadSceneCallback callback) {
        this.scheme = scheme;
        if (callback != null) callback.onLoadScene(null);
    }

    public MapScheme getScheme() { return scheme; }
    public void addMapMarker(MapMarker marker) { markers.add(marker); }
    public void removeMapMarker(MapMarker marker) { markers.remove(marker); }
    public void addMapMarkerCluster(MapMarkerCluster cluster) { clusters.add(cluster); }
    public void removeMapMarkerCluster(MapMarkerCluster cluster) { clusters.remove(cluster); }
    public void addMapPolygon(MapPolygon polygon) { polygons.add(polygon); }
    public void removeMapPolygon(MapPolygon polygon) { polygons.remove(polygon); }
    public List<MapPolygon> getPolygons() { return polygons; }
    public List<MapMarker> getMarkers() { return markers; }
    public List<MapMarkerCluster> getClusters() { return clusters; }
}
