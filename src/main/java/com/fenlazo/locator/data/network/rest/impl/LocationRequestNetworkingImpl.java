/*
 * Asks the locate API to locate one user in a group, sending a caller-supplied request id and
 * trigger as a two-entry string map. The access token is fetched first, and the locate request is
 * made only after it succeeds. The correlation id and user agent are read inside that step.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.ChildEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements LocationRequestNetworking over what Dagger hands it.
 */
public class LocationRequestNetworkingImpl implements LocationRequestNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final ConverterFactory converterFactory;
    public final LocateApi locateApi;
    public final LocationStore locationStore;
    public final LocationAnalytics locationAnalytics;
    public final MapEvents mapEvents;
    public final ChildEvents childEvents;
    public final AnalyticsPropertiesService analyticsPropertiesService;

    @Inject
    public LocationRequestNetworkingImpl(AccessTokenValidator accessTokenValidator, ConverterFactory converterFactory, LocateApi locateApi, LocationStore locationStore, LocationAnalytics locationAnalytics, MapEvents mapEvents, ChildEvents childEvents, AnalyticsPropertiesService analyticsPropertiesService) {
        this.accessTokenValidator = accessTokenValidator;
        this.converterFactory = converterFactory;
        this.locateApi = locateApi;
        this.locationStore = locationStore;
        this.locationAnalytics = locationAnalytics;
        this.mapEvents = mapEvents;
        this.childEvents = childEvents;
        this.analyticsPropertiesService = analyticsPropertiesService;
    }

    @Override
    public Completable requestLocation(String groupId, String userId, String requestId, String trigger) {
        // The body is built when requestLocation is called, before anyone subscribes, and every
        // subscription of the returned Completable sends this same map. A HashMap accepts null
        // values, so a null requestId or trigger is stored as a null entry rather than rejected.
        Map<String, String> body = new HashMap<>();
        body.put("requestId", requestId);
        body.put("trigger", trigger);
        // Completes when the locate call completes. A failed token lookup or a failed API call
        // becomes the Completable's error, and in the first case no request is sent.
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token ->
                locateApi.requestLocation(token, groupId, userId, body, CorrelationId.get(), UserAgent.get()));
    }
}
