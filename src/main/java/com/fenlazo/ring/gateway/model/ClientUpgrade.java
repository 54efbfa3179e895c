package com.fenlazo.ring.gateway.model;

/**
 * Gson model of a client upgrade notice in DeviceStateFlags.
 */
public class ClientUpgrade {
}
