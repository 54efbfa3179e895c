/*
 * Produces the user-scope OkHttpClient from five inputs taken from providers: a debug flag, a base
 * OkHttpClient, an interceptor, a logging interceptor and an SSLSocketFactory. These go to
 * UserModule.provideHttpClient. get() reads every provider on each call, and then the static
 * provideHttpClient forwards the values and rejects a null result. The module receives plain
 * values, not providers, so it cannot put off or skip obtaining any of them.
 */
package com.pelvatix.familybase.core.dependencyInjection.user;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;
import okhttp3.Interceptor;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class UserModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final UserModule module;

  /**
   * The Boolean from this provider is unboxed when it is passed to the boolean parameter of
   * provideHttpClient, so a null from this provider throws NullPointerException inside get().
   */
  private final Provider<Boolean> debugProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Interceptor> basicInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public UserModule_ProvideHttpClientFactory(
      UserModule module,
      Provider<Boolean> debugProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> basicInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    this.module = module;
    this.debugProvider = debugProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  public static UserModule_ProvideHttpClientFactory create(
      UserModule module,
      Provider<Boolean> debugProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> basicInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    return new UserModule_ProvideHttpClientFactory(module, debugProvider, okHttpClientProvider, basicInterceptorProvider, httpLoggingInterceptorProvider, sslSocketFactoryProvider);
  }

  public static OkHttpClient provideHttpClient(
      UserModule instance, boolean debug, OkHttpClient okHttpClient, Interceptor basicInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, SSLSocketFactory sslSocketFactory) {
    OkHttpClient httpClient = instance.provideHttpClient(debug, okHttpClient, basicInterceptor, httpLoggingInterceptor, sslSocketFactory);
    Preconditions.checkNotNullFromProvides(httpClient);
    return httpClient;
  }

  @Override
  public OkHttpClient get() {
    // All five providers are read left to right before the module is called, whatever the debug
    // value turns out to be.
    return provideHttpClient(module, debugProvider.get(), okHttpClientProvider.get(), basicInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), sslSocketFactoryProvider.get());
  }
}
