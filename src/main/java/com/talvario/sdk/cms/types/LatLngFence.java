/*
 * Immutable geofence value with public final fields; the constructor only stores its arguments,
 * with no range or sign check.
 */
package com.talvario.sdk.cms.types;

/**
 * A circular geofence: centre and radius in metres.
 */
public class LatLngFence {
    public final String id;
    public final double latitude;
    public final double longitude;
    public final float radius;

    public LatLngFence(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
