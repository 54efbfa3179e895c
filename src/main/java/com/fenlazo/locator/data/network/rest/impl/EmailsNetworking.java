package com.fenlazo.locator.data.network.rest.impl;

/**
 * Gateway calls of Emails. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface EmailsNetworking {
}
