// Stand-in for the HERE SDK (not served): a camera flight to a point.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinates;

public final class MapCameraAnimation {
    final GeoCoordinates target;

    MapCameraAnimation(GeoCoordinates target) { this.target = target; }
}
