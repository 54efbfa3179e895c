package com.fenlazo.ring.gateway.api;

/**
 * Gateway ScheduleChecks calls. The tree calls none of them yet.
 */
public interface ScheduleChecksApi {
}
