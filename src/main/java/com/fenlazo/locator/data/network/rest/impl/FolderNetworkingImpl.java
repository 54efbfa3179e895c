/*
 * Fetches the folders of a group from the gateway after obtaining an access token from the
 * validator. The token Single is flat-mapped into the folders api call, so a token failure is
 * reported without making a request.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GroupsApi;

import java.util.List;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Implements FolderNetworking over what Dagger hands it.
 */
public class FolderNetworkingImpl implements FolderNetworking {
    public final FoldersApi foldersApi;
    public final GroupsApi groupsApi;
    public final AccessTokenValidator accessTokenValidator;
    public final ConverterFactory converterFactory;

    @Inject
    public FolderNetworkingImpl(FoldersApi foldersApi, GroupsApi groupsApi, AccessTokenValidator accessTokenValidator, ConverterFactory converterFactory) {
        this.foldersApi = foldersApi;
        this.groupsApi = groupsApi;
        this.accessTokenValidator = accessTokenValidator;
        this.converterFactory = converterFactory;
    }

    /**
     * The groupId and token go to FoldersApi.getFolders together with a correlation id and user
     * agent, both read when the token arrives. The list the api returns is handed back as is, and
     * an api error fails the returned Single.
     */
    @Override
    public Single<List<Folder>> getFolders(String groupId) {
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                foldersApi.getFolders(token, groupId, CorrelationId.get(), UserAgent.get()));
    }
}
