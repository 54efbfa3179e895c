/*
 * Sets out how to list a group's place suggestions and how to record a parent's status for one of
 * them. A suggestion is named by its id alone, so the group is not needed when updating.
 */
package com.fenlazo.locator.bizlogic.place

import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.PlaceSuggestion
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The places the service suggests to a family (smart places).
 */
interface SuggestedPlaceService {
    fun getPlaceSuggestionsInGroup(group: Group): Single<List<PlaceSuggestion>>

    /**
     * Completes with no value once the status is stored.
     */
    fun updateSuggestionStatus(suggestionId: String, status: PlaceSuggestionStatus): Completable
}
