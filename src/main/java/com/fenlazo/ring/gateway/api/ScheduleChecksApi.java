package com.fenlazo.ring.gateway.api;

/**
 * Gateway ScheduleChecks calls. It holds the calls that the app's code makes; no
 * present file calls one yet.
 */
public interface ScheduleChecksApi {
}
