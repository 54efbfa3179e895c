// Stand-in for the HERE SDK (not served): a layer of map tiles drawn over the scene.
package com.here.sdk.mapview;

public final class MapLayer {
    private boolean destroyed;

    public void destroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }
}
