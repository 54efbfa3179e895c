package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.b73;
import unnamed.do0;
import unnamed.u51;

/**
 * Supplies the HttpLoggingInterceptor.a that the logging interceptor is built from. In this
 * component it is the only network binding that takes the application Context.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFFactory implements do0<HttpLoggingInterceptor.a> {
  private final NetworkModule module;

  private final b73<Context> contextProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFFactory(NetworkModule module,
      b73<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpLoggingInterceptor.a get() {
    // The Context is fetched from its provider each time get() runs.
    return provideHttpLoggingInterceptorF(module, contextProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFFactory create(NetworkModule module,
      b73<Context> contextProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFFactory(module, contextProvider);
  }

  public static HttpLoggingInterceptor.a provideHttpLoggingInterceptorF(NetworkModule instance,
      Context context) {
    HttpLoggingInterceptor.a proxyInstance = instance.provideHttpLoggingInterceptorF(context);
    u51.a0(proxyInstance);
    return proxyInstance;
  }
}
