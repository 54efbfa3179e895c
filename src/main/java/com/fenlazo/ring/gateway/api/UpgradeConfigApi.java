package com.fenlazo.ring.gateway.api;

/**
 * Gateway UpgradeConfig calls. The tree calls none of them yet.
 */
public interface UpgradeConfigApi {
}
