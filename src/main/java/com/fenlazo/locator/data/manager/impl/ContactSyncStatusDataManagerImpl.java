/*
 * Answers contact sync questions about a member, identified by group id and user id: the last sync
 * result, whether sync is on, and turning it on or off. Each call is handed to the contact sync
 * status networking. The SharedPreferences named "ContactSyncStore" is injected and held
 * alongside.
 */
package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements ContactSyncStatusDataManager over the gateway (its networking).
 */
public class ContactSyncStatusDataManagerImpl implements ContactSyncStatusDataManager {
    public final SharedPreferences sharedPreferences;
    public final ContactSyncStatusNetworking contactSyncStatusNetworking;

    @Inject
    public ContactSyncStatusDataManagerImpl(@Named("ContactSyncStore") SharedPreferences sharedPreferences, ContactSyncStatusNetworking contactSyncStatusNetworking) {
        this.sharedPreferences = sharedPreferences;
        this.contactSyncStatusNetworking = contactSyncStatusNetworking;
    }

    @Override
    public Single<ChildSyncResult> getSyncResult(String groupId, String userId) {
        return contactSyncStatusNetworking.getSyncResult(groupId, userId);
    }

    @Override
    public Single<Boolean> isSyncEnabled(String groupId, String userId) {
        return contactSyncStatusNetworking.isSyncEnabled(groupId, userId);
    }

    @Override
    public Completable setSyncEnabled(String groupId, String userId, boolean enabled) {
        // The flag goes to the networking as given; the Completable carries no value, only
        // completion or an error.
        return contactSyncStatusNetworking.setSyncEnabled(groupId, userId, enabled);
    }
}
