package com.fenlazo.cni.verizon.contacts.dagger

import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi
import com.fenlazo.ring.gateway.api.ContactsApi
import retrofit2.Retrofit

/**
 * Makes the contacts gateway API from the app's Retrofit.
 */
class RetrofitApiModule {

    fun provideContactsApi(retrofit: Retrofit): ContactsApi = retrofit.create(ContactsApi::class.java)

    fun provideContactDeleteApi(retrofit: Retrofit): ContactDeleteApi = retrofit.create(ContactDeleteApi::class.java)
}
