/*
 * Dagger factory that supplies a LoginStateStore by calling loginStateStore() on the
 * DataStoresModule it was constructed with.
 */
package com.fenlazo.locator.data.stores;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;

import dagger.internal.Factory;

public final class DataStoresModule_LoginStateStoreFactory implements Factory<LoginStateStore> {
  public final DataStoresModule module;

  public DataStoresModule_LoginStateStoreFactory(DataStoresModule module) {
    this.module = module;
  }

  @Override
  public LoginStateStore get() {
    // The module method is called again on every get(); nothing is cached in this factory.
    LoginStateStore provided = module.loginStateStore();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
