/*
 * Supplies the parent settings action handler through a Dagger Factory. The factory itself is a
 * single shared instance, while each get creates a new handler.
 */
package com.fenlazo.locator.presentation.settings.navigation;

import dagger.internal.Factory;

public final class VerizonParentSettingsActionHandler_Factory implements Factory<VerizonParentSettingsActionHandler> {
  @Override
  public VerizonParentSettingsActionHandler get() {
    return new VerizonParentSettingsActionHandler();
  }

  public static VerizonParentSettingsActionHandler_Factory create() {
    // Java initialises InstanceHolder on its first use, so the shared factory is created lazily
    // and only once, with no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final VerizonParentSettingsActionHandler_Factory INSTANCE = new VerizonParentSettingsActionHandler_Factory();
  }
}
