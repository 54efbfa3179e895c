package com.fenlazo.cni.verizon.contacts.data.network

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore
import com.fenlazo.ring.gateway.api.ContactsApi
import javax.inject.Inject

/**
 * The contacts calls of the gateway; the contacts data manager that calls them is not in the
 * build, so it holds no call yet.
 */
class ContactsNetworkingImpl @Inject constructor(
        val contactsApi: ContactsApi,
        val contactsDataStore: ContactsDataStore,
        val accessTokenValidator: AccessTokenValidator)
