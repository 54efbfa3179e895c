package com.pelvatix.familybase.core.dependencyInjection;

import unnamed.b73;
import unnamed.do0;
import unnamed.dq2;
import unnamed.gf3;
import unnamed.u51;

/**
 * Each get() resolves both providers and invokes the module again; this class keeps no instance
 * between calls.
 */
public final class NetworkModule_ProvideRetrofitFactory implements do0<gf3> {
  private final NetworkModule module;

  private final b73<String> baseUrlProvider;

  private final b73<dq2> httpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, b73<String> baseUrlProvider, b73<dq2> httpClientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, b73<String> baseUrlProvider, b73<dq2> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, baseUrlProvider, httpClientProvider);
  }

  /**
   * Entry point for callers that already hold the base URL and client; get() delegates here.
   */
  public static gf3 provideRetrofit(
      NetworkModule instance, String baseUrl, dq2 httpClient) {
    gf3 retrofit = instance.provideRetrofit(baseUrl, httpClient);
    u51.a0(retrofit);
    return retrofit;
  }

  @Override
  public gf3 get() {
    // Arguments are evaluated left to right, so the base URL is resolved before the client.
    return provideRetrofit(module, baseUrlProvider.get(), httpClientProvider.get());
  }
}
