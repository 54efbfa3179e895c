package com.fenlazo.locator.data.manager;

import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The places the gateway suggests to a family, and the parent's answer to one.
 */
public interface SuggestedPlacesDataManager {
    Single<List<PlaceSuggestion>> getPlaceSuggestions(String groupId);

    Completable updateSuggestionStatus(String suggestionId, PlaceSuggestionStatus status);
}
