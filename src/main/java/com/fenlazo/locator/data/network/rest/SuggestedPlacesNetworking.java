/*
 * Lists a group's place suggestions and sets the status of one suggestion.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of the suggested places.
 */
public interface SuggestedPlacesNetworking {
    Single<List<PlaceSuggestion>> getPlaceSuggestions(String groupId);

    /**
     * Addressed by suggestionId alone, with no group id, and completes without returning the
     * suggestion.
     */
    Completable updateSuggestionStatus(String suggestionId, PlaceSuggestionStatus status);
}
