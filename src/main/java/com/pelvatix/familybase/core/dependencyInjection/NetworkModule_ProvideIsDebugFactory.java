/*
 * Supplies the debug flag from NetworkModule as a boxed Boolean and throws a NullPointerException
 * if the module returns null. That check is what lets the HTTP client factory unbox the value into
 * a plain boolean without failing.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideIsDebugFactory implements Factory<Boolean> {
  private final NetworkModule module;

  public NetworkModule_ProvideIsDebugFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsDebug(module);
  }

  public static NetworkModule_ProvideIsDebugFactory create(NetworkModule module) {
    return new NetworkModule_ProvideIsDebugFactory(module);
  }

  public static Boolean provideIsDebug(NetworkModule instance) {
    Boolean proxyInstance = instance.provideIsDebug();
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
