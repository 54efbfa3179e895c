package com.fenlazo.ring.gateway.model;

/**
 * Direction of a geofence transition.
 */
public enum PotentialGeofenceDirection {
  ENTER, EXIT, DWELL
}
