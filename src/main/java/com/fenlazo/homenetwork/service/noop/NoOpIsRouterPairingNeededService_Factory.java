/*
 * A Dagger factory whose shared instance comes from create(); every get() builds a new service,
 * which always emits false.
 */
package com.fenlazo.homenetwork.service.noop;

import dagger.internal.Factory;

public final class NoOpIsRouterPairingNeededService_Factory implements Factory<NoOpIsRouterPairingNeededService> {
  private static final NoOpIsRouterPairingNeededService_Factory INSTANCE = new NoOpIsRouterPairingNeededService_Factory();

  @Override
  public NoOpIsRouterPairingNeededService get() {
    return new NoOpIsRouterPairingNeededService();
  }

  public static NoOpIsRouterPairingNeededService_Factory create() {
    return INSTANCE;
  }
}
