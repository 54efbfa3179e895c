package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.PlaceSuggestion
import io.reactivex.functions.Function

/**
 * Boolean check if a given list of place suggestions is empty or not.
 */
object HasSuggestedPlaces : Function<List<PlaceSuggestion>, Boolean> {
    /**
     * An empty list gives false; any suggestion at all gives true.
     */
    override fun apply(suggestions: List<PlaceSuggestion>) = suggestions.isNotEmpty()
}
