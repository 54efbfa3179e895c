/*
 * Supplies Retrofit by resolving four dependencies (a Context, a Gson, an OkHttpClient and an
 * AccessTokenInterceptor) and passing them to RetrofitModule.retrofit. The result is then checked
 * as non-null before it is returned.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_RetrofitFactory implements Factory<Retrofit> {
  /**
   * The module whose retrofit method receives the resolved inputs; this class only gathers them
   * and checks the result.
   */
  public final RetrofitModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  public RetrofitModule_RetrofitFactory(RetrofitModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the providers run in the order context, Gson,
    // client, interceptor, and a failure in one skips those after it. Nothing is stored, so every
    // get() resolves all four providers and calls module.retrofit again.
    Retrofit retrofit = module.retrofit(contextProvider.get(), gsonProvider.get(), clientProvider.get(), accessTokenInterceptorProvider.get());
    WhereUtil.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
