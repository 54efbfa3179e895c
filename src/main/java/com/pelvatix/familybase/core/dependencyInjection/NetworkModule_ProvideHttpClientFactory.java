package com.pelvatix.familybase.core.dependencyInjection;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.b73;
import unnamed.dm1;
import unnamed.do0;
import unnamed.dq2;
import unnamed.u51;

/**
 * Builds a dq2 client from the debug flag, a base client, the basic interceptor and the logging
 * interceptor.
 */
public final class NetworkModule_ProvideHttpClientFactory implements do0<dq2> {
  private final NetworkModule module;

  private final b73<Boolean> debugProvider;

  private final b73<dq2> okHttpClientProvider;

  private final b73<dm1> basicInterceptorProvider;

  private final b73<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module,
      b73<Boolean> debugProvider, b73<dq2> okHttpClientProvider,
      b73<dm1> basicInterceptorProvider,
      b73<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.debugProvider = debugProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public dq2 get() {
    // All four providers are resolved on every call, before the module method runs. The Boolean
    // from debugProvider is unboxed here, so a null value throws NullPointerException.
    return provideHttpClient(module, debugProvider.get(), okHttpClientProvider.get(), basicInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      b73<Boolean> debugProvider, b73<dq2> okHttpClientProvider,
      b73<dm1> basicInterceptorProvider,
      b73<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, debugProvider, okHttpClientProvider, basicInterceptorProvider, httpLoggingInterceptorProvider);
  }

  public static dq2 provideHttpClient(NetworkModule instance, boolean debug,
      dq2 okHttpClient, dm1 basicInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    dq2 proxyInstance = instance.provideHttpClient(debug, okHttpClient, basicInterceptor, httpLoggingInterceptor);
    u51.a0(proxyInstance);
    return proxyInstance;
  }
}
