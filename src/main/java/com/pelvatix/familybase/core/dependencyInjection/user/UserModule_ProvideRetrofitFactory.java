package com.pelvatix.familybase.core.dependencyInjection.user;

import unnamed.b73;
import unnamed.do0;
import unnamed.dq2;
import unnamed.gf3;
import unnamed.u51;

/**
 * Derives a gf3 from an existing gf3 plus a dq2, not from a base URL.
 */
public final class UserModule_ProvideRetrofitFactory implements do0<gf3> {
  private final UserModule module;

  private final b73<gf3> retrofitProvider;

  private final b73<dq2> httpClientProvider;

  public UserModule_ProvideRetrofitFactory(UserModule module, b73<gf3> retrofitProvider,
      b73<dq2> httpClientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static UserModule_ProvideRetrofitFactory create(UserModule module,
      b73<gf3> retrofitProvider, b73<dq2> httpClientProvider) {
    return new UserModule_ProvideRetrofitFactory(module, retrofitProvider, httpClientProvider);
  }

  /**
   * Takes an already-built gf3 and dq2, so the module receives both as values rather than as
   * providers.
   */
  public static gf3 provideRetrofit(UserModule instance, gf3 retrofit, dq2 httpClient) {
    gf3 userRetrofit = instance.provideRetrofit(retrofit, httpClient);
    u51.a0(userRetrofit);
    return userRetrofit;
  }

  @Override
  public gf3 get() {
    // Both dependencies are resolved on every call.
    return provideRetrofit(module, retrofitProvider.get(), httpClientProvider.get());
  }
}
