/*
 * Asks NetworkModule for the base OkHttpClient and throws a NullPointerException if it returns
 * null; it takes no inputs, so no other binding has to be built first.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

/**
 * Supplies the core OkHttpClient client, which NetworkModule_ProvideHttpClientFactory receives as its
 * okHttpClient argument.
 */
public final class NetworkModule_ProvideCoreHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideCoreHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideCoreHttpClient(module);
  }

  public static NetworkModule_ProvideCoreHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCoreHttpClientFactory(module);
  }

  /**
   * Static, so the null check can run without a factory instance; get comes through here on every
   * call, and the component's DoubleCheck keeps a single client.
   */
  public static OkHttpClient provideCoreHttpClient(NetworkModule instance) {
    OkHttpClient proxyInstance = instance.provideCoreHttpClient();
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
