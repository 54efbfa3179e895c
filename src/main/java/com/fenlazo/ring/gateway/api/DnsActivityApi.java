package com.fenlazo.ring.gateway.api;

/**
 * Gateway DnsActivity calls. The tree calls none of them yet.
 */
public interface DnsActivityApi {
}
