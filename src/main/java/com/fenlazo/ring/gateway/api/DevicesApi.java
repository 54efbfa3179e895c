package com.fenlazo.ring.gateway.api;

/**
 * Gateway Devices calls. The tree calls none of them yet.
 */
public interface DevicesApi {
}
