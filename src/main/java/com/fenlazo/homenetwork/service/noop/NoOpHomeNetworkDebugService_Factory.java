/*
 * A Dagger factory that returns its single shared instance from create() and builds a new debug
 * service on each get().
 */
package com.fenlazo.homenetwork.service.noop;

import dagger.internal.Factory;

public final class NoOpHomeNetworkDebugService_Factory implements Factory<NoOpHomeNetworkDebugService> {
  private static final NoOpHomeNetworkDebugService_Factory INSTANCE = new NoOpHomeNetworkDebugService_Factory();

  @Override
  public NoOpHomeNetworkDebugService get() {
    return new NoOpHomeNetworkDebugService();
  }

  public static NoOpHomeNetworkDebugService_Factory create() {
    return INSTANCE;
  }
}
