package com.fenlazo.ring.gateway.model;

/**
 * A parent's answer to a suggested geofence anomaly rule.
 */
public enum GeofenceAnomalyRuleStatus {
  ACCEPTED, REJECTED
}
