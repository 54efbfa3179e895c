package com.fenlazo.cni.verizon.contacts.dagger

import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi
import com.fenlazo.ring.gateway.api.ContactsApi

/**
 * Passes the Retrofit-made contacts API on to the contacts networking.
 */
class ContactsApiModule {

    fun provideContactsApi(api: ContactsApi): ContactsApi = api

    fun provideContactDeleteApi(api: ContactDeleteApi): ContactDeleteApi = api
}
