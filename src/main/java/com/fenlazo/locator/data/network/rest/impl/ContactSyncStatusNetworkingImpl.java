/*
 * Reads and changes a child's contact-sync record for a group and user. Every call first resolves
 * an access token through the AccessTokenValidator. The two reads share contactSync, which also
 * lets a 404 through, and then turn the JSON body into a status result or a sync-enabled flag.
 * setSyncEnabled sends a body with a single syncEnabled property.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncStatus;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.ContactSyncApi;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements ContactSyncStatusNetworking over the gateway's ContactSync calls.
 */
public class ContactSyncStatusNetworkingImpl implements ContactSyncStatusNetworking {
    /** The gateway's names of the statuses a child's device reports. */
    static final Map<String, ChildSyncStatus> STATUSES = new HashMap<>();

    static {
        // Keys must match the gateway's string exactly, case included; HashMap.get returns null
        // for any other name.
        STATUSES.put("NEW", ChildSyncStatus.New.INSTANCE);
        STATUSES.put("UPGRADE_NEEDED", ChildSyncStatus.UpgradeNeeded.INSTANCE);
        STATUSES.put("CHILD_ACCEPTED", ChildSyncStatus.ChildAccepted.INSTANCE);
        STATUSES.put("CHILD_DENIED", ChildSyncStatus.ChildDenied.INSTANCE);
        STATUSES.put("CHILD_TAMPER_PENDING", ChildSyncStatus.ChildTamperPending.INSTANCE);
        STATUSES.put("CHILD_TAMPER_DENIED", ChildSyncStatus.ChildTamperDenied.INSTANCE);
    }

    public final ContactSyncApi contactSyncApi;
    public final AccessTokenValidator accessTokenValidator;

    @Inject
    public ContactSyncStatusNetworkingImpl(ContactSyncApi contactSyncApi, AccessTokenValidator accessTokenValidator) {
        this.contactSyncApi = contactSyncApi;
        this.accessTokenValidator = accessTokenValidator;
    }

    /** The child's record at the gateway; a 404 (the child has none yet) is no error. */
    private Single<Response<JsonObject>> contactSync(String groupId, String userId) {
        // The token Single runs before the request. After it, 2xx and 404 responses pass on as
        // Response objects, and any other code, for example 500, becomes an HttpException error.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                contactSyncApi.getContactSync(token, groupId, userId, CorrelationId.get(), UserAgent.get()))
                .flatMap(response -> response.isSuccessful() || response.code() == 404
                        ? Single.just(response) : Single.<Response<JsonObject>>error(new HttpException(response)));
    }

    @Override
    public Single<ChildSyncResult> getSyncResult(String groupId, String userId) {
        return contactSync(groupId, userId).map(response -> {
            JsonObject body = response.body();
            // On a 404, Retrofit gives a null body, so the result is (404, New, null). A 200 body
            // with status "CHILD_DENIED" gives (200, ChildDenied, null), and an unknown name gives
            // a null status.
            ChildSyncStatus status = body == null || !body.has("status") ? ChildSyncStatus.New.INSTANCE
                    : STATUSES.get(body.get("status").getAsString());
            return new ChildSyncResult(response.code(), status, null);
        });
    }

    @Override
    public Single<Boolean> isSyncEnabled(String groupId, String userId) {
        // Yields false for a 404, a missing body or a body without syncEnabled; it is true only
        // when the field reads as boolean true.
        return contactSync(groupId, userId).map(response -> response.body() != null
                && response.body().has("syncEnabled") && response.body().get("syncEnabled").getAsBoolean());
    }

    @Override
    public Completable setSyncEnabled(String groupId, String userId, boolean enabled) {
        // The body is built when setSyncEnabled is called, before subscription. The token is
        // fetched and the request sent only on subscription, and an error from either ends the
        // Completable.
        JsonObject body = new JsonObject();
        body.addProperty("syncEnabled", enabled);
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token ->
                contactSyncApi.setSyncEnabled(token, groupId, userId, body, CorrelationId.get(), UserAgent.get()));
    }
}
