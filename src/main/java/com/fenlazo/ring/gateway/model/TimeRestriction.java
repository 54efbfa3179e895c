package com.fenlazo.ring.gateway.model;

/**
 * Gson model of a time restriction on a user's device.
 */
public class TimeRestriction {
}
