/*
 * Supplies a Retrofit to Dagger. On each get() it takes a base URL and an OkHttpClient from its
 * providers and passes both to NetworkModule.provideRetrofit.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import javax.inject.Provider;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, baseUrlProvider, httpClientProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule instance, String baseUrl, OkHttpClient httpClient) {
    Retrofit retrofit = instance.provideRetrofit(baseUrl, httpClient);
    // If the module returns null, the call fails here with an exception, so callers of get() never
    // receive null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // Each call reads both providers again and asks the module again, so this factory keeps no
    // Retrofit of its own.
    return provideRetrofit(module, baseUrlProvider.get(), httpClientProvider.get());
  }
}
