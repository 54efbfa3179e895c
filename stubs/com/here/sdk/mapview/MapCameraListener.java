// Stand-in for the HERE SDK (not served): told when the camera moves.
package com.here.sdk.mapview;

public interface MapCameraListener {
    void onMapCameraUpdated(MapCamera.State state);
}
