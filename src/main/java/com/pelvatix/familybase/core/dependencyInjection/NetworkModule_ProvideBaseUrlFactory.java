/*
 * Passes the base URL string from NetworkModule to the Retrofit binding and throws a
 * NullPointerException if the module returns null. Each get asks the module again; it is the
 * component's DoubleCheck wrapper that makes the URL be read only once.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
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
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
