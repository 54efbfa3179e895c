/*
 * Lists, creates, updates and deletes a group's places through the gateway. Each request carries a
 * validated access token plus a fresh correlation id and user agent. The list, create and update
 * calls get an observable from the API and reduce it to a Single with firstOrError. As a result,
 * only the first item is kept, and an empty response becomes a NoSuchElementException error. The
 * delete call uses the API's completable directly.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlacesApi;

import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Makes the place calls with the signed-in user's access token.
 */
public class PlacesNetworkingImpl implements PlacesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PlacesApi placesApi;
    public final ConverterFactory converterFactory;

    @Inject
    public PlacesNetworkingImpl(AccessTokenValidator accessTokenValidator, PlacesApi placesApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.placesApi = placesApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<List<Place>> getPlaces(String groupId, boolean includeDisabledDevices) {
        // firstOrError keeps the first list emitted and disposes the upstream, so any later
        // emissions are dropped.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token -> placesApi.getPlaces(token, groupId,
                includeDisabledDevices, CorrelationId.get(), UserAgent.get()).firstOrError());
    }

    @Override
    public Single<Place> createPlace(String groupId, Place place) {
        // The Single yields the place the API emits, not the place passed in.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token -> placesApi.createPlace(token, groupId,
                place, CorrelationId.get(), UserAgent.get()).firstOrError());
    }

    @Override
    public Single<Place> updatePlace(String groupId, Place place) {
        // The id in the request comes from place.getId(), separate from the body, so the place
        // must already carry its id. A null place throws inside the lambda and arrives as the
        // Single's error.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token -> placesApi.updatePlace(token, groupId,
                place.getId(), place, CorrelationId.get(), UserAgent.get()).firstOrError());
    }

    @Override
    public Completable deletePlace(String groupId, String placeId) {
        // The API call is already a completable, so completion means the request finished without
        // error.
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token -> placesApi.deletePlace(token,
                groupId, placeId, CorrelationId.get(), UserAgent.get()));
    }
}
