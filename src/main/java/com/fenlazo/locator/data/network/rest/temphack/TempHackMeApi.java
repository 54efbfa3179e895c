package com.fenlazo.locator.data.network.rest.temphack;

/**
 * Gateway Me calls that MeApi does not carry. It holds the calls that the app's code makes; no
 * present file calls one yet.
 */
public interface TempHackMeApi {
}
