// Stand-in for the HERE SDK (not served): where the map looks: its target, zoom level and orientation.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoOrientation;
import com.here.sdk.core.GeoOrientationUpdate;

import java.util.ArrayList;
import java.util.List;

public final class MapCamera {
    public static final class State {
        public final GeoCoordinates targetCoordinates;
        public final double zoomLevel;
        public final GeoOrientation orientationAtTarget;

        State(GeoCoordinates targetCoordinates, double zoomLevel, GeoOrientation orientationAtTarget) {
            this.targetCoordinates = targetCoordinates;
            this.zoomLevel = zoomLevel;
            this.orientationAtTarget = orientationAtTarget;
        }
    }

    private GeoCoordinates target = new GeoCoordinates(0, 0);
    private double zoomLevel = 16.0;
    private GeoOrientation orientation = new GeoOrientation(0, 0);
    private GeoBox box;
    private final List<MapCameraListener> listeners = new ArrayList<>();

    public State getState() { return new State(target, zoomLevel, orientation); }

    /** The box the camera was last fitted to, or null. */
    public GeoBox getBoundingBox() { return box; }

    /** Nothing is drawn, so the camera is at the flight's end at once. */
    public void startAnimation(MapCameraAnimation animation) { lookAt(animation.target); }

    public void lookAt(GeoCoordinates target) {
        this.target = target;
        box = null;
        changed();
    }

    public void lookAt(GeoCoordinates target, double zoomLevel) {
        this.zoomLevel = zoomLevel;
        lookAt(target);
    }

    /** Fits the box into view: the target is its middle. */
    public void lookAt(GeoBox box, GeoOrientationUpdate orientation) {
        this.target = new GeoCoordinates((box.southWestCorner.latitude + box.northEastCorner.latitude) / 2,
                (box.southWestCorner.longitude + box.northEastCorner.longitude) / 2);
        if (orientation.bearing != null) this.orientation.bearing = orientation.bearing;
        if (orientation.tilt != null) this.orientation.tilt = orientation.tilt;
        this.box = box;
        changed();
    }

    public void zoomTo(double zoomLevel) {
        this.zoomLevel = zoomLevel;
        changed();
    }

    public void addListener(MapCameraListener listener) { listeners.add(listener); }
    public void removeListeners() { listeners.clear(); }

    private void changed() {
        State state = getState();
        for (MapCameraListener listener : new ArrayList<>(listeners)) listener.onMapCameraUpdated(state);
    }
}
