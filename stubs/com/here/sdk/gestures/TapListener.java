// Stand-in for the HERE SDK (not served): told of a Tap gesture on the map.
package com.here.sdk.gestures;

public interface TapListener {
    void onTap(com.here.sdk.core.Point2D origin);
}
