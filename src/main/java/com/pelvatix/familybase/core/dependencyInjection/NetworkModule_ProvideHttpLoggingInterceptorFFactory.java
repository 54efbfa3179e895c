/*
 * Resolves the Context provider on each get, passes it to the module's logger method, and rejects
 * a null logger with a NullPointerException. The component gives it the DoubleCheck-wrapped
 * Context provider, so repeated calls see the same Context.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the HttpLoggingInterceptor.Logger that the logging interceptor is built from. In this
 * component it is the only network binding that takes the application Context.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    // The Context is fetched before the module call, so building a logger first triggers the
    // ApplicationModule context binding.
    return provideHttpLoggingInterceptorF(module, contextProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFFactory(module, contextProvider);
  }

  /**
   * Static form used by get; a caller that already holds a Context can use it without a Provider.
   */
  public static HttpLoggingInterceptor.Logger provideHttpLoggingInterceptorF(NetworkModule instance,
      Context context) {
    HttpLoggingInterceptor.Logger proxyInstance = instance.provideHttpLoggingInterceptorF(context);
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
