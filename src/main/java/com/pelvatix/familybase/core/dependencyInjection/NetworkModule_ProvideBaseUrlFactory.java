package com.pelvatix.familybase.core.dependencyInjection;

import unnamed.do0;
import unnamed.u51;

/**
 * Supplies the base URL string. Nothing is cached here, so every get() calls provideBaseUrl on the
 * module again.
 */
public final class NetworkModule_ProvideBaseUrlFactory implements do0<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static NetworkModule_ProvideBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(NetworkModule instance) {
    String proxyInstance = instance.provideBaseUrl();
    u51.a0(proxyInstance);
    return proxyInstance;
  }
}
