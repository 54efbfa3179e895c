package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.ContactSyncApi;

import javax.inject.Inject;

/**
 * Implements ContactSyncStatusNetworking over what Dagger hands it.
 */
public class ContactSyncStatusNetworkingImpl implements ContactSyncStatusNetworking {
    public final ContactSyncApi contactSyncApi;
    public final AccessTokenValidator accessTokenValidator;

    @Inject
    public ContactSyncStatusNetworkingImpl(ContactSyncApi contactSyncApi, AccessTokenValidator accessTokenValidator) {
        this.contactSyncApi = contactSyncApi;
        this.accessTokenValidator = accessTokenValidator;
    }
}
