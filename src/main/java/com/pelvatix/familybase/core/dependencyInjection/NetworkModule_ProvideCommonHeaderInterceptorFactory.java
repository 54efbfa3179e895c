package com.pelvatix.familybase.core.dependencyInjection;

import unnamed.dm1;
import unnamed.do0;
import unnamed.u51;

/**
 * Supplies the common header interceptor. The component passes this factory as the
 * basicInterceptor input of NetworkModule_ProvideHttpClientFactory.
 */
public final class NetworkModule_ProvideCommonHeaderInterceptorFactory implements do0<dm1> {
  private final NetworkModule module;

  public NetworkModule_ProvideCommonHeaderInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public dm1 get() {
    return provideCommonHeaderInterceptor(module);
  }

  public static NetworkModule_ProvideCommonHeaderInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCommonHeaderInterceptorFactory(module);
  }

  public static dm1 provideCommonHeaderInterceptor(NetworkModule instance) {
    dm1 proxyInstance = instance.provideCommonHeaderInterceptor();
    u51.a0(proxyInstance);
    return proxyInstance;
  }
}
