// Stand-in for the HERE SDK (not served): where a tile layer gets its images.
package com.here.sdk.mapview;

public final class RasterDataSource {
    private boolean destroyed;

    public void destroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }
}
