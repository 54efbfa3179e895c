/*
 * Supplies VerizonPlacesActionHandler objects. create() hands out one shared factory, and each
 * get() call builds a fresh handler with no arguments.
 */
package com.fenlazo.cni.contentfiltering.screens.places.navigation;

import dagger.internal.Factory;

public final class VerizonPlacesActionHandler_Factory implements Factory<VerizonPlacesActionHandler> {
  @Override
  public VerizonPlacesActionHandler get() {
    return new VerizonPlacesActionHandler();
  }

  public static VerizonPlacesActionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The nested holder class delays creating INSTANCE until create() first touches it.
   */
  public static final class InstanceHolder {
    public static final VerizonPlacesActionHandler_Factory INSTANCE = new VerizonPlacesActionHandler_Factory();
  }
}
