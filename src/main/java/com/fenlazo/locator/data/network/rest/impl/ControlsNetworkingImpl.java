/*
 * Turns a folder's internet pause flag into one of two gateway calls, made only after an access
 * token has been obtained from the validator. The token Single is flat-mapped into a Completable,
 * so a token error ends the call before any request is built.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ControlsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.ControlsApi;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements ControlsNetworking over what Dagger hands it.
 */
public class ControlsNetworkingImpl implements ControlsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final ControlsApi controlsApi;
    public final ConverterFactory converterFactory;

    @Inject
    public ControlsNetworkingImpl(AccessTokenValidator accessTokenValidator, ControlsApi controlsApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.controlsApi = controlsApi;
        this.converterFactory = converterFactory;
    }

    /**
     * Example: paused true with group g and folder f calls pauseFolder(token, g, f, ...), and
     * false calls resumeFolder with the same arguments. The correlation id and user agent are read
     * inside the lambda, so each subscription takes fresh values.
     */
    @Override
    public Completable setInternetPaused(String groupId, String folderId, boolean paused) {
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token -> paused
                ? controlsApi.pauseFolder(token, groupId, folderId, CorrelationId.get(), UserAgent.get())
                : controlsApi.resumeFolder(token, groupId, folderId, CorrelationId.get(), UserAgent.get()));
    }
}
