/*
 * Supplies ContactSyncStatusDataManagerImpl to Dagger from two providers, one for
 * SharedPreferences and one for the contact sync status networking.
 */
package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactSyncStatusDataManagerImpl_Factory implements Factory<ContactSyncStatusDataManagerImpl> {
    /**
     * The factory does not check which SharedPreferences it gets; the "ContactSyncStore" qualifier
     * on the manager's constructor holds only if whatever creates this factory passes in the
     * matching provider.
     */
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<ContactSyncStatusNetworking> contactSyncStatusNetworkingProvider;

    public ContactSyncStatusDataManagerImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ContactSyncStatusNetworking> contactSyncStatusNetworkingProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contactSyncStatusNetworkingProvider = contactSyncStatusNetworkingProvider;
    }

    @Override
    public ContactSyncStatusDataManagerImpl get() {
        // Each call reads both providers in the constructor's order and returns a new manager.
        return new ContactSyncStatusDataManagerImpl(sharedPreferencesProvider.get(), contactSyncStatusNetworkingProvider.get());
    }
}
