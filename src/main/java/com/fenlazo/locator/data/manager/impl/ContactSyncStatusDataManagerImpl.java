package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;

import javax.inject.Inject;

/**
 * Implements ContactSyncStatusDataManager over what Dagger hands it.
 */
public class ContactSyncStatusDataManagerImpl implements ContactSyncStatusDataManager {
    public final SharedPreferences sharedPreferences;
    public final ContactSyncStatusNetworking contactSyncStatusNetworking;

    @Inject
    public ContactSyncStatusDataManagerImpl(SharedPreferences sharedPreferences, ContactSyncStatusNetworking contactSyncStatusNetworking) {
        this.sharedPreferences = sharedPreferences;
        this.contactSyncStatusNetworking = contactSyncStatusNetworking;
    }
}
