/*
 * Exposes ServicesModule.dataStore as a Factory of IDataStore. Each get calls the module again and
 * passes the store to a not-null check.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

public final class ServicesModule_DataStoreFactory implements Factory<IDataStore> {
  public final ServicesModule module;

  public ServicesModule_DataStoreFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public IDataStore get() {
    IDataStore dataStore = module.dataStore();
    WhereUtil.checkNotNull(dataStore, "Cannot return null from a non-@Nullable @Provides method");
    return dataStore;
  }
}
