package com.fenlazo.locator.data.network.apptentive;

/**
 * Gateway calls of Apptentive. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface ApptentiveNetworking {
}
