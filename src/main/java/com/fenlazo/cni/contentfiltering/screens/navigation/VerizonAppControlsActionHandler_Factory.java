/*
 * Acts as a dagger Factory for the navigation action handler. create returns the one instance kept
 * in InstanceHolder, while each get call builds a new handler that has no dependencies.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation;

import dagger.internal.Factory;

public final class VerizonAppControlsActionHandler_Factory implements Factory<VerizonAppControlsActionHandler> {
  @Override
  public VerizonAppControlsActionHandler get() {
    return new VerizonAppControlsActionHandler();
  }

  public static VerizonAppControlsActionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final VerizonAppControlsActionHandler_Factory INSTANCE = new VerizonAppControlsActionHandler_Factory();
  }
}
