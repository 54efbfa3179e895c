// Stand-in for the HERE SDK (not served): the keyframes along which a map item moves.
package com.here.sdk.animation;

import java.util.List;

public final class MapItemKeyFrameTrack {
    public final List<GeoCoordinatesKeyframe> keyframes;

    private MapItemKeyFrameTrack(List<GeoCoordinatesKeyframe> keyframes) { this.keyframes = keyframes; }

    public static MapItemKeyFrameTrack moveTo(List<GeoCoordinatesKeyframe> keyframes, EasingFunction easing,
                                              KeyframeInterpolationMode mode) {
        return new MapItemKeyFrameTrack(keyframes);
    }
}
