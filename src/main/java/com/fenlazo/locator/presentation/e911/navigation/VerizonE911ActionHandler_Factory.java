/*
 * Dagger factory for the Verizon E911 action handler: create returns one shared factory, while get
 * constructs a new handler each time.
 */
package com.fenlazo.locator.presentation.e911.navigation;

import dagger.internal.Factory;

public final class VerizonE911ActionHandler_Factory implements Factory<VerizonE911ActionHandler> {
  @Override
  public VerizonE911ActionHandler get() {
    return new VerizonE911ActionHandler();
  }

  public static VerizonE911ActionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, and JVM
   * class initialization makes that creation happen once.
   */
  public static final class InstanceHolder {
    public static final VerizonE911ActionHandler_Factory INSTANCE = new VerizonE911ActionHandler_Factory();
  }
}
