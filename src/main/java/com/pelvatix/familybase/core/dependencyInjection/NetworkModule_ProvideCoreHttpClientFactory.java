package com.pelvatix.familybase.core.dependencyInjection;

import unnamed.do0;
import unnamed.dq2;
import unnamed.u51;

/**
 * Supplies the core dq2 client, which NetworkModule_ProvideHttpClientFactory receives as its
 * okHttpClient argument.
 */
public final class NetworkModule_ProvideCoreHttpClientFactory implements do0<dq2> {
  private final NetworkModule module;

  public NetworkModule_ProvideCoreHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public dq2 get() {
    return provideCoreHttpClient(module);
  }

  public static NetworkModule_ProvideCoreHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCoreHttpClientFactory(module);
  }

  public static dq2 provideCoreHttpClient(NetworkModule instance) {
    dq2 proxyInstance = instance.provideCoreHttpClient();
    u51.a0(proxyInstance);
    return proxyInstance;
  }
}
