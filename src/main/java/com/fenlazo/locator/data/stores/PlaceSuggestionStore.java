package com.fenlazo.locator.data.stores;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the place suggestions of the running process. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
@Singleton
public class PlaceSuggestionStore {
    @Inject
    public PlaceSuggestionStore() {
    }
}
