/*
 * Dagger factory that creates a DataStore from the Application obtained through its provider. It
 * caches nothing, so each get builds a new DataStore. DaggerApplicationComponent wraps it in
 * DoubleCheck so that only one DataStore is created per component.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import android.app.Application;

import com.fenlazo.finder.cni.util.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDataStoreFactory implements Factory<DataStore> {
  private final ApplicationModule module;
  private final Provider<Application> applicationProvider;

  @Override
  public DataStore get() {

    // A null from provideDataStore throws with this message instead of being returned.
    return Preconditions.checkNotNull(
        ApplicationModule.provideDataStore(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesDataStoreFactory(module, applicationProvider);
  }

  private ApplicationModule_ProvidesDataStoreFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }
}
