// Stand-in for the HERE SDK (not served): a marker at a point, with the values it carries.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.animation.AnimationListener;
import com.here.sdk.animation.AnimationState;
import com.here.sdk.animation.GeoCoordinatesKeyframe;
import com.here.sdk.animation.MapMarkerAnimation;
import com.here.sdk.core.Metadata;

public final class MapMarker {
    private GeoCoordinates coordinates;
    private final MapImage image;
    private Metadata metadata;
    private int drawOrder;

    public MapMarker(GeoCoordinates coordinates, MapImage image) {
        this.coordinates = coordinates;
        this.image = image;
    }

    public GeoCoordinates getCoordinates() { return coordinates; }
    public void setCoordinates(GeoCoordinates coordinates) { this.coordinates = coordinates; }
    public MapImage getImage() { return image; }
    public Metadata getMetadata() { return metadata; }
    public void setMetadata(Metadata metadata) { this.metadata = metadata; }
    /** Markers of a higher draw order are drawn over the others. */
    public int getDrawOrder() { return drawOrder; }
    public void setDrawOrder(int drawOrder) { this.drawOrder = drawOrder; }

    /** Nothing is drawn, so the marker is at the track's last keyframe at once. */
    public void startAnimation(MapMarkerAnimation animation, AnimationListener listener) {
        java.util.List<GeoCoordinatesKeyframe> frames = animation.track.keyframes;
        if (!frames.isEmpty()) coordinates = frames.get(frames.size() - 1).value;
        if (listener != null) listener.onAnimationStateChanged(AnimationState.COMPLETED);
    }
}
