package com.fenlazo.ring.gateway.api;

/**
 * Gateway MobileBilling calls. The tree calls none of them yet.
 */
public interface MobileBillingApi {
}
