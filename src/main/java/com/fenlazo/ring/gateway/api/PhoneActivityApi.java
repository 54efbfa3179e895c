package com.fenlazo.ring.gateway.api;

/**
 * Gateway PhoneActivity calls. The tree calls none of them yet.
 */
public interface PhoneActivityApi {
}
