// Stand-in for the HERE SDK (not served): a marker's move along a keyframe track.
package com.here.sdk.animation;

public final class MapMarkerAnimation {
    public final MapItemKeyFrameTrack track;

    public MapMarkerAnimation(MapItemKeyFrameTrack track) { this.track = track; }
}
