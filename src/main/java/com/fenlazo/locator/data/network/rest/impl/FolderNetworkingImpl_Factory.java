/*
 * Dagger factory for FolderNetworkingImpl with four providers. Each get() reads the folders api,
 * groups api, token validator and converter factory, in that order, and passes them to the
 * constructor, producing a new instance per call.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GroupsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderNetworkingImpl_Factory implements Factory<FolderNetworkingImpl> {
    public final Provider<FoldersApi> foldersApiProvider;
    public final Provider<GroupsApi> groupsApiProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    /**
     * Only stores the providers. None is asked for a value until get() runs, so building the
     * factory creates none of the four dependencies.
     */
    public FolderNetworkingImpl_Factory(Provider<FoldersApi> foldersApiProvider, Provider<GroupsApi> groupsApiProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.foldersApiProvider = foldersApiProvider;
        this.groupsApiProvider = groupsApiProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public FolderNetworkingImpl get() {
        return new FolderNetworkingImpl(foldersApiProvider.get(), groupsApiProvider.get(), accessTokenValidatorProvider.get(), converterFactoryProvider.get());
    }
}
