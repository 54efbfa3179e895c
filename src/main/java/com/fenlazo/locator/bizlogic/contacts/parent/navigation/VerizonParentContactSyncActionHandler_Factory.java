/*
 * Dagger factory for VerizonParentContactSyncActionHandler. Each get() constructs a new handler
 * with no dependencies, and create() returns the single factory held in InstanceHolder instead of
 * allocating one per call.
 */
package com.fenlazo.locator.bizlogic.contacts.parent.navigation;

import dagger.internal.Factory;

public final class VerizonParentContactSyncActionHandler_Factory implements Factory<VerizonParentContactSyncActionHandler> {
  @Override
  public VerizonParentContactSyncActionHandler get() {
    return new VerizonParentContactSyncActionHandler();
  }

  public static VerizonParentContactSyncActionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final VerizonParentContactSyncActionHandler_Factory INSTANCE = new VerizonParentContactSyncActionHandler_Factory();
  }
}
