// Stand-in for the HERE SDK (not served): an image for a map marker, kept as its encoded bytes.
package com.here.sdk.mapview;

public final class MapImage {
    public final byte[] imageData;

    public MapImage(byte[] imageData) {
        this.imageData = imageData;
    }
}
