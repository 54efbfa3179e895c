/*
 * Carries the emails networking client and pending-auth store that Dagger injects behind the
 * EmailsDataManager type.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.network.rest.impl.EmailsNetworking;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;

import javax.inject.Inject;

/**
 * Implements EmailsDataManager over what Dagger hands it.
 */
public class EmailsDataManagerImpl implements EmailsDataManager {
    public final EmailsNetworking emailsNetworking;
    public final PendingAuthDataStore pendingAuthDataStore;

    /**
     * Both collaborators are fixed at construction, and the fields are final.
     */
    @Inject
    public EmailsDataManagerImpl(EmailsNetworking emailsNetworking, PendingAuthDataStore pendingAuthDataStore) {
        this.emailsNetworking = emailsNetworking;
        this.pendingAuthDataStore = pendingAuthDataStore;
    }
}
