/*
 * Dagger factory shared as one INSTANCE through create; each get still builds a new
 * VerizonAttributionUtilsImpl, which needs no dependencies.
 */
package com.fenlazo.locator.ring.commons.base.analytics;

import dagger.internal.Factory;

public final class VerizonAttributionUtilsImpl_Factory implements Factory<VerizonAttributionUtilsImpl> {
  private static final VerizonAttributionUtilsImpl_Factory INSTANCE = new VerizonAttributionUtilsImpl_Factory();

  @Override
  public VerizonAttributionUtilsImpl get() {
    return new VerizonAttributionUtilsImpl();
  }

  public static VerizonAttributionUtilsImpl_Factory create() {
    return INSTANCE;
  }
}
