// Stand-in for the HERE SDK (not served): the listeners of the map's gestures.
package com.here.sdk.gestures;

/**
 * Only stores the listeners and never calls them, unlike the HERE SDK, whose map view calls them
 * when the map is touched.
 */
public final class Gestures {
    private TapListener tapListener;
    private PanListener panListener;
    private TwoFingerPanListener twoFingerPanListener;
    private PinchRotateListener pinchRotateListener;

    public TapListener getTapListener() { return tapListener; }
    public void setTapListener(TapListener l) { tapListener = l; }
    public PanListener getPanListener() { return panListener; }
    public void setPanListener(PanListener l) { panListener = l; }
    public TwoFingerPanListener getTwoFingerPanListener() { return twoFingerPanListener; }
    public void setTwoFingerPanListener(TwoFingerPanListener l) { twoFingerPanListener = l; }
    public PinchRotateListener getPinchRotateListener() { return pinchRotateListener; }
    public void setPinchRotateListener(PinchRotateListener l) { pinchRotateListener = l; }
}
