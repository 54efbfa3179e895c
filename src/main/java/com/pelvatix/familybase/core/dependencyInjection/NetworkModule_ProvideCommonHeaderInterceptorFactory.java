/*
 * Supplies the interceptor that the HTTP client factory receives as basicInterceptor, taking it
 * from NetworkModule and throwing a NullPointerException on null. Each get asks the module again,
 * so any reuse of a single interceptor comes from the DoubleCheck wrapper the component puts
 * around create.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import okhttp3.Interceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCommonHeaderInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideCommonHeaderInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideCommonHeaderInterceptor(module);
  }

  public static NetworkModule_ProvideCommonHeaderInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCommonHeaderInterceptorFactory(module);
  }

  public static Interceptor provideCommonHeaderInterceptor(NetworkModule instance) {
    Interceptor proxyInstance = instance.provideCommonHeaderInterceptor();
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
