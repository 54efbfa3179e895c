/*
 * Loads a family group's place suggestions from the gateway and fills in a missing address by
 * reverse geocoding the suggestion's point. The list keeps the order the gateway sent, and status
 * changes go straight to the networking.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager;
import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.PlaceSuggestionStore;
import com.fenlazo.ring.common.geo.GeocodeUtil;

import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * The family's place suggestions, from the gateway, each with an address.
 */
public class SuggestedPlacesDataManagerImpl implements SuggestedPlacesDataManager {
    public final SuggestedPlacesNetworking suggestedPlacesNetworking;
    public final GeocodeUtil geocodeUtil;
    public final IDataStore dataStore;
    public final PlaceSuggestionStore placeSuggestionStore;

    @Inject
    public SuggestedPlacesDataManagerImpl(SuggestedPlacesNetworking suggestedPlacesNetworking, GeocodeUtil geocodeUtil, IDataStore dataStore, PlaceSuggestionStore placeSuggestionStore) {
        this.suggestedPlacesNetworking = suggestedPlacesNetworking;
        this.geocodeUtil = geocodeUtil;
        this.dataStore = dataStore;
        this.placeSuggestionStore = placeSuggestionStore;
    }

    @Override
    public Single<List<PlaceSuggestion>> getPlaceSuggestions(String groupId) {
        // concatMapSingle handles one suggestion at a time and keeps their order, so geocoding
        // runs one call after another. Only a failed gateway call fails the whole Single, because
        // withAddress turns geocoding errors into the plain suggestion.
        return suggestedPlacesNetworking.getPlaceSuggestions(groupId)
                .flattenAsObservable(suggestions -> suggestions)
                .concatMapSingle(this::withAddress)
                .toList();
    }

    /** A suggestion sent without an address gets the one geocoded at its point, when there is one. */
    private Single<PlaceSuggestion> withAddress(PlaceSuggestion suggestion) {
        // A suggestion that already has an address is passed on untouched, with no geocode call.
        if (suggestion.getAddress() != null) {
            return Single.just(suggestion);
        }
        // If geocoding fails or finds nothing, onErrorComplete and toSingle fall back to the
        // original suggestion, which then stays without an address. On success, copy builds a new
        // suggestion with the same id and point and the city-and-state address.
        return geocodeUtil.getAddress(suggestion.getLatLon())
                .map(address -> suggestion.copy(suggestion.getId(), address.getAddressWithCityState(), suggestion.getLatLon()))
                .onErrorComplete()
                .toSingle(suggestion);
    }

    @Override
    public Completable updateSuggestionStatus(String suggestionId, PlaceSuggestionStatus status) {
        return suggestedPlacesNetworking.updateSuggestionStatus(suggestionId, status);
    }
}
