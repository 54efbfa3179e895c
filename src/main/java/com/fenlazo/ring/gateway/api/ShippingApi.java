package com.fenlazo.ring.gateway.api;

/**
 * Gateway Shipping calls. The tree calls none of them yet.
 */
public interface ShippingApi {
}
