/*
 * Merges four upstream bindings into the OkHttpClient that the component hands to Retrofit. get
 * resolves each provider in argument order, debug flag first, passes the plain values to the
 * module and rejects a null result.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;
import okhttp3.Interceptor;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

/**
 * Builds a OkHttpClient client from the debug flag, a base client, the basic interceptor and the logging
 * interceptor.
 */
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Boolean> debugProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Interceptor> basicInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Holds providers rather than values, so nothing upstream is built until get runs.
   */
  public NetworkModule_ProvideHttpClientFactory(NetworkModule module,
      Provider<Boolean> debugProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> basicInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.debugProvider = debugProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Boolean from debugProvider is unboxed into a boolean here; the debug factory's null
    // check means it cannot be null. Resolving httpLoggingInterceptorProvider may in turn build
    // the logger and fetch the Context.
    return provideHttpClient(module, debugProvider.get(), okHttpClientProvider.get(), basicInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      Provider<Boolean> debugProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> basicInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, debugProvider, okHttpClientProvider, basicInterceptorProvider, httpLoggingInterceptorProvider);
  }

  /**
   * The module method receives values that are already resolved, and a null return throws a
   * NullPointerException before it can reach Retrofit.
   */
  public static OkHttpClient provideHttpClient(NetworkModule instance, boolean debug,
      OkHttpClient okHttpClient, Interceptor basicInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    OkHttpClient proxyInstance = instance.provideHttpClient(debug, okHttpClient, basicInterceptor, httpLoggingInterceptor);
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
