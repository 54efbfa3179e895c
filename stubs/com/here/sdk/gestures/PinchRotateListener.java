// Stand-in for the HERE SDK (not served): told of a PinchRotate gesture on the map.
package com.here.sdk.gestures;

public interface PinchRotateListener {
    void onPinchRotate(GestureState state, com.here.sdk.core.Point2D pinchOrigin, com.here.sdk.core.Point2D rotationOrigin, double twoFingerDistance, com.here.sdk.core.Angle rotationChange);
}
