/*
 * Dagger factory that builds a DataStore through DataStoresModule.providesDataStore, passing in
 * the Application from an injected Provider.
 */
package com.fenlazo.locator.data.stores;

import android.app.Application;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.finder.cni.util.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoresModule_ProvidesDataStoreFactory implements Factory<DataStore> {
  public final DataStoresModule module;
  public final Provider<Application> application;

  public DataStoresModule_ProvidesDataStoreFactory(DataStoresModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public DataStore get() {
    // The Application is fetched from its provider on each get(), not at construction, and the
    // module method runs again every time.
    DataStore provided = module.providesDataStore(application.get());
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
