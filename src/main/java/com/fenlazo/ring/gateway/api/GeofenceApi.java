package com.fenlazo.ring.gateway.api;

/**
 * Gateway Geofence calls. It holds the calls that the app's code makes; no
 * present file calls one yet.
 */
public interface GeofenceApi {
}
