package com.fenlazo.ring.gateway.api;

/**
 * Gateway Geofence calls. The tree calls none of them yet.
 */
public interface GeofenceApi {
}
