package com.fenlazo.ring.gateway.api;

/**
 * Gateway Folders calls. The tree calls none of them yet.
 */
public interface FoldersApi {
}
