// Stand-in for the HERE SDK (not served): the map view. It draws no map; it keeps the camera, scene
// and gestures, turns taps into picks of the markers near the touch point, and reports itself ready.
package com.here.sdk.mapview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.Gestures;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    public interface OnReadyListener {
        void onMapViewReady();
    }

    private final MapCamera camera = new MapCamera();
    private final MapScene mapScene = new MapScene();
    private final Gestures gestures = new Gestures();
    private boolean created;

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapCamera getCamera() { return camera; }
    public MapScene getMapScene() { return mapScene; }
    public Gestures getGestures() { return gestures; }

    public void onCreate(Bundle savedInstanceState) { created = true; }
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { created = false; }
    public void onSaveInstanceState(Bundle outState) {}

    /** The renderer is ready as soon as the view is created; the listener runs on the main thread. */
    public void setOnReadyListener(OnReadyListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onMapViewReady);
    }

    public boolean isCreated() { return created; }

    /** Where a point shows on this view (simple Web Mercator around the camera's target). */
    public Point2D geoToViewCoordinates(GeoCoordinates point) {
        MapCamera.State state = camera.getState();
        double scale = 256 * Math.pow(2, state.zoomLevel);
        double x = (point.longitude - state.targetCoordinates.longitude) / 360.0 * scale;
        double y = (mercator(state.targetCoordinates.latitude) - mercator(point.latitude)) / (2 * Math.PI) * scale;
        return new Point2D(getWidth() / 2.0 + x, getHeight() / 2.0 + y);
    }

    /** Finds the markers within radius pixels of the point, on the scene and in its clusters. */
    public void pickMapItems(Point2D point, float radius, PickMapItemsCallback callback) {
        List<MapMarker> all = new ArrayList<>(mapScene.getMarkers());
        for (MapMarkerCluster cluster : mapScene.getClusters()) all.addAll(cluster.getMarkers());
        List<MapMarker> picked = new ArrayList<>();
        for (MapMarker marker : all) {
            Point2D at = geoToViewCoordinates(marker.getCoordinates());
            if (Math.hypot(at.x - point.x, at.y - point.y) <= radius) picked.add(marker);
        }
        callback.onPickMapItems(new PickMapItemsResult(picked));
    }

    private static double mercator(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }
}
