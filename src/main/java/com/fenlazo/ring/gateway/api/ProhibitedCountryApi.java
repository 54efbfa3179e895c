package com.fenlazo.ring.gateway.api;

/**
 * Gateway ProhibitedCountry calls. The tree calls none of them yet.
 */
public interface ProhibitedCountryApi {
}
