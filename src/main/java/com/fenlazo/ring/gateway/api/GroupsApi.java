package com.fenlazo.ring.gateway.api;

/**
 * Gateway Groups calls. The tree calls none of them yet.
 */
public interface GroupsApi {
}
