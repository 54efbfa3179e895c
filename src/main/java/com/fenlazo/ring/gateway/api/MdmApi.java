package com.fenlazo.ring.gateway.api;

/**
 * Gateway Mdm calls. The tree calls none of them yet.
 */
public interface MdmApi {
}
