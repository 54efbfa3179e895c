// Stand-in for the HERE SDK (not served): told of a Pan gesture on the map.
package com.here.sdk.gestures;

public interface PanListener {
    void onPan(GestureState state, com.here.sdk.core.Point2D origin, com.here.sdk.core.Point2D translation, double velocity);
}
