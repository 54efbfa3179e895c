package com.fenlazo.ring.gateway.api;

/**
 * Gateway PlaceSuggestions calls. The tree calls none of them yet.
 */
public interface PlaceSuggestionsApi {
}
