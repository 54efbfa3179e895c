/*
 * Supplies a LockoutStore by calling DataStoreModule.lockoutStore() on every get(), with no
 * caching, and checks the result with WhereUtil.checkNotNull before returning it. Any sharing of
 * one instance must come from a wrapper such as DoubleCheck.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore;

import dagger.internal.Factory;

public final class DataStoreModule_LockoutStoreFactory implements Factory<LockoutStore> {
  public final DataStoreModule dataStoreModule;

  public DataStoreModule_LockoutStoreFactory(DataStoreModule dataStoreModule) {
    this.dataStoreModule = dataStoreModule;
  }

  @Override
  public LockoutStore get() {
    LockoutStore store = dataStoreModule.lockoutStore();
    WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
