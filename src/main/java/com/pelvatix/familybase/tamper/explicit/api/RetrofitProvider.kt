package com.pelvatix.familybase.tamper.explicit.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one Retrofit per API host on the given HTTP client, and keeps it for later calls.
 */
class RetrofitProvider(private val httpClient: OkHttpClient) {

    class Client(val retrofit: Retrofit)

    private val clients = HashMap<Environment, Client>()

    @Synchronized
    fun provide(environment: Environment): Client = clients.getOrPut(environment) {
        Client(
            Retrofit.Builder()
                .baseUrl(environment.baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        )
    }
}
