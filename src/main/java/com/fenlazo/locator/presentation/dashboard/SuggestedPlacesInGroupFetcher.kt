/*
 * Wraps a SuggestedPlaceService in a Kotlin function type, so a caller passes a group and gets
 * back the service's Single of place suggestions.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.PlaceSuggestion
import io.reactivex.Single

/**
 * Same as SuggestedPlaceService::getPlaceSuggestionsInGroup, bound to the given service.
 */
class SuggestedPlacesInGroupFetcher(private val service: SuggestedPlaceService): Function1<Group, Single<List<PlaceSuggestion>>> {
    override fun invoke(group: Group) = service.getPlaceSuggestionsInGroup(group)
}
