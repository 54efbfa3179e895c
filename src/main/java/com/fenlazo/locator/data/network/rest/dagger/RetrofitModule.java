package com.fenlazo.locator.data.network.rest.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor;
import com.fenlazo.ring.common.locator.util.Environments;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of the ring gateway: the current environment's gateway URL, Gson bodies,
 * RxJava 2 calls, and the shared client with the access-token interceptor added.
 */
@Module
public class RetrofitModule {

    @Provides
    public Retrofit retrofit(Context context, Gson gson, OkHttpClient client,
                             AccessTokenInterceptor accessTokenInterceptor) {
        return new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(client.newBuilder().addInterceptor(accessTokenInterceptor).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
