package com.fenlazo.ring.gateway.api;

/**
 * Gateway InviteAdmin calls. The tree calls none of them yet.
 */
public interface InviteAdminApi {
}
