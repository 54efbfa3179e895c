package com.pelvatix.familybase.companion.pairing.network

import retrofit2.Retrofit

/** The gateway's device-pairing calls, made with the app's Retrofit. */
interface PairingApi {
    companion object {
        fun create(retrofit: Retrofit): PairingApi = retrofit.create(PairingApi::class.java)
    }
}
