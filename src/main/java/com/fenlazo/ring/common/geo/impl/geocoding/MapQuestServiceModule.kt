/*
 * Assembles the geocoding client from its parameters: a plain OkHttpClient, Retrofit decoding JSON
 * with Gson and returning RxJava 2 Singles, and the API interface created from that Retrofit. Each
 * step takes its inputs as arguments, so a caller chains them.
 */
package com.fenlazo.ring.common.geo.impl.geocoding

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the MapQuest geocoding client for the given parameters.
 */
class MapQuestServiceModule(private val params: MapQuestApiParams) {

    fun provideMapQuestApiParams(): MapQuestApiParams = params

    fun okHttpClient(): OkHttpClient = OkHttpClient()

    /**
     * Retrofit rejects a base URL that does not end in "/", so a replacement URL set through the
     * settings must keep the trailing slash.
     */
    fun retrofit(params: MapQuestApiParams, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(params.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    fun mapquestApiClient(retrofit: Retrofit): MapQuestOpenGeocodingApi = retrofit.create(MapQuestOpenGeocodingApi::class.java)
}
