package com.pelvatix.familybase.core.dependencyInjection.user;

import javax.inject.Provider;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

/**
 * Derives a Retrofit from an existing Retrofit plus a OkHttpClient, not from a base URL.
 */
public final class UserModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public UserModule_ProvideRetrofitFactory(UserModule module, Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static UserModule_ProvideRetrofitFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> httpClientProvider) {
    return new UserModule_ProvideRetrofitFactory(module, retrofitProvider, httpClientProvider);
  }

  /**
   * Takes an already-built Retrofit and OkHttpClient, so the module receives both as values rather than as
   * providers.
   */
  public static Retrofit provideRetrofit(UserModule instance, Retrofit retrofit, OkHttpClient httpClient) {
    Retrofit userRetrofit = instance.provideRetrofit(retrofit, httpClient);
    Preconditions.checkNotNullFromProvides(userRetrofit);
    return userRetrofit;
  }

  @Override
  public Retrofit get() {
    // Both dependencies are resolved on every call.
    return provideRetrofit(module, retrofitProvider.get(), httpClientProvider.get());
  }
}
