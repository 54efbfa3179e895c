package com.fenlazo.ring.gateway.api;

/**
 * Gateway GeofenceAnomalyAlerts calls. The tree calls none of them yet.
 */
public interface GeofenceAnomalyAlertsApi {
}
