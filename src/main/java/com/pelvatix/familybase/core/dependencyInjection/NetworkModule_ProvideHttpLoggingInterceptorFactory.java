/*
 * Turns the Logger binding into an HttpLoggingInterceptor through NetworkModule and fails with a
 * NullPointerException on a null result. The component feeds the result to the HTTP client
 * factory, so this binding sits between the logger and the final client.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the HttpLoggingInterceptor from the HttpLoggingInterceptor.Logger binding, so it depends
 * indirectly on the application Context.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor.Logger> httpLoggingInterceptorFProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor.Logger> httpLoggingInterceptorFProvider) {
    this.module = module;
    this.httpLoggingInterceptorFProvider = httpLoggingInterceptorFProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Resolving the logger provider here may build the logger, and through it read the Context,
    // before the module method runs.
    return provideHttpLoggingInterceptor(module, httpLoggingInterceptorFProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor.Logger> httpLoggingInterceptorFProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module, httpLoggingInterceptorFProvider);
  }

  /**
   * Takes the resolved Logger directly, so it can be called without providers.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance,
      HttpLoggingInterceptor.Logger httpLoggingInterceptorF) {
    HttpLoggingInterceptor proxyInstance = instance.provideHttpLoggingInterceptor(httpLoggingInterceptorF);
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
