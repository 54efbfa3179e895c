/*
 * Fetches the category list from the gateway: a token is resolved through the AccessTokenValidator
 * first, then passed with correlation and user-agent values to CategoriesApi.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.CategoriesApi;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Makes the categories call with the signed-in user's access token.
 */
public class CategoriesNetworkingImpl implements CategoriesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final CategoriesApi categoriesApi;
    public final IDataStore dataStore;

    @Inject
    public CategoriesNetworkingImpl(AccessTokenValidator accessTokenValidator, CategoriesApi categoriesApi, IDataStore dataStore) {
        this.accessTokenValidator = accessTokenValidator;
        this.categoriesApi = categoriesApi;
        this.dataStore = dataStore;
    }

    @Override
    public Single<List<Category>> getCategories() {
        // The API call is made only after the token Single succeeds. When the validator errors
        // (AccessTokenValidatorImpl does so with no tokens stored), the error reaches the
        // subscriber and CategoriesApi is never called. CorrelationId.get() and UserAgent.get()
        // are evaluated inside the lambda, once per subscription.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> categoriesApi.getCategories(token, CorrelationId.get(), UserAgent.get()));
    }
}
