package com.pelvatix.familybase.core.dependencyInjection.user;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.b73;
import unnamed.dm1;
import unnamed.do0;
import unnamed.dq2;
import unnamed.u51;

/**
 * Combines a base client, an interceptor, a logging interceptor and a socket factory through the
 * module; all five providers are resolved on every get().
 */
public final class UserModule_ProvideHttpClientFactory implements do0<dq2> {
  private final UserModule module;

  private final b73<Boolean> debugProvider;

  private final b73<dq2> okHttpClientProvider;

  private final b73<dm1> basicInterceptorProvider;

  private final b73<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final b73<SSLSocketFactory> sslSocketFactoryProvider;

  public UserModule_ProvideHttpClientFactory(
      UserModule module,
      b73<Boolean> debugProvider,
      b73<dq2> okHttpClientProvider,
      b73<dm1> basicInterceptorProvider,
      b73<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      b73<SSLSocketFactory> sslSocketFactoryProvider) {
    this.module = module;
    this.debugProvider = debugProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  public static UserModule_ProvideHttpClientFactory create(
      UserModule module,
      b73<Boolean> debugProvider,
      b73<dq2> okHttpClientProvider,
      b73<dm1> basicInterceptorProvider,
      b73<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      b73<SSLSocketFactory> sslSocketFactoryProvider) {
    return new UserModule_ProvideHttpClientFactory(module, debugProvider, okHttpClientProvider, basicInterceptorProvider, httpLoggingInterceptorProvider, sslSocketFactoryProvider);
  }

  /**
   * debug is a primitive here, so get() unboxes the Boolean from its provider; a null Boolean
   * throws NullPointerException before the module runs.
   */
  public static dq2 provideHttpClient(
      UserModule instance, boolean debug, dq2 okHttpClient, dm1 basicInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, SSLSocketFactory sslSocketFactory) {
    dq2 httpClient = instance.provideHttpClient(debug, okHttpClient, basicInterceptor, httpLoggingInterceptor, sslSocketFactory);
    u51.a0(httpClient);
    return httpClient;
  }

  @Override
  public dq2 get() {
    // Providers are resolved left to right in parameter order; if one throws, the later ones are
    // not queried and the module method is not called.
    return provideHttpClient(module, debugProvider.get(), okHttpClientProvider.get(), basicInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), sslSocketFactoryProvider.get());
  }
}
