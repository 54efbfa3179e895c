// Stand-in for the HERE SDK (not served): a change of the camera's orientation (null parts stay as they are).
package com.here.sdk.core;

public final class GeoOrientationUpdate {
    public Double bearing;
    public Double tilt;

    public GeoOrientationUpdate(GeoOrientation orientation) {
        this.bearing = orientation.bearing;
        this.tilt = orientation.tilt;
    }
}
