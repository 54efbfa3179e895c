package com.pelvatix.familybase.core.dependencyInjection;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.b73;
import unnamed.do0;
import unnamed.u51;

/**
 * Builds the HttpLoggingInterceptor from the HttpLoggingInterceptor.a binding, so it depends
 * indirectly on the application Context.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements do0<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final b73<HttpLoggingInterceptor.a> httpLoggingInterceptorFProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module,
      b73<HttpLoggingInterceptor.a> httpLoggingInterceptorFProvider) {
    this.module = module;
    this.httpLoggingInterceptorFProvider = httpLoggingInterceptorFProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Resolving the input first runs that binding's own Context lookup.
    return provideHttpLoggingInterceptor(module, httpLoggingInterceptorFProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule module,
      b73<HttpLoggingInterceptor.a> httpLoggingInterceptorFProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module, httpLoggingInterceptorFProvider);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance,
      HttpLoggingInterceptor.a httpLoggingInterceptorF) {
    HttpLoggingInterceptor proxyInstance = instance.provideHttpLoggingInterceptor(httpLoggingInterceptorF);
    u51.a0(proxyInstance);
    return proxyInstance;
  }
}
