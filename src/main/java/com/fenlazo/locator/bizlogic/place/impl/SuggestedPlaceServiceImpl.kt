/*
 * Implements SuggestedPlaceService by passing each call to SuggestedPlacesDataManager. It reduces
 * a Group to its id and forwards the suggestion id and status unchanged. Any errors come back
 * through the returned Single or Completable.
 */
package com.fenlazo.locator.bizlogic.place.impl

import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService
import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager
import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.PlaceSuggestion
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The places the gateway suggests for a group, and the parent's answer to each.
 */
class SuggestedPlaceServiceImpl @Inject constructor(
        val suggestedPlacesDataManager: SuggestedPlacesDataManager) : SuggestedPlaceService {

    /**
     * Only group.id reaches the data manager; no other field of the Group affects which
     * suggestions come back.
     */
    override fun getPlaceSuggestionsInGroup(group: Group): Single<List<PlaceSuggestion>> =
            suggestedPlacesDataManager.getPlaceSuggestions(group.id)

    override fun updateSuggestionStatus(suggestionId: String, status: PlaceSuggestionStatus): Completable =
            suggestedPlacesDataManager.updateSuggestionStatus(suggestionId, status)
}
