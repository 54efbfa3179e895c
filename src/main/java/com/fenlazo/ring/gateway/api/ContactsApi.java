package com.fenlazo.ring.gateway.api;

/**
 * Gateway Contacts calls. The tree calls none of them yet.
 */
public interface ContactsApi {
}
