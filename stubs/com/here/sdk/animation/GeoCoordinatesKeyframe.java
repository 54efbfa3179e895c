// Stand-in for the HERE SDK (not served): a point an animated map item reaches after a time.
package com.here.sdk.animation;

import com.here.sdk.core.GeoCoordinates;
import com.here.time.Duration;

public final class GeoCoordinatesKeyframe {
    public final GeoCoordinates value;
    public final Duration duration;

    public GeoCoordinatesKeyframe(GeoCoordinates value, Duration duration) {
        this.value = value;
        this.duration = duration;
    }
}
