/*
 * Dagger members injector for Dialogs: create wraps a DataStore provider, and injectMembers sets
 * the instance's dataStore field from provider.get() on each call, throwing NullPointerException
 * for a null instance.
 */
package com.fenlazo.finder.cni.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Dialogs_MembersInjector implements MembersInjector<Dialogs> {
  private final Provider<DataStore> dataStoreProvider;

  @Override
  public final void injectMembers(Dialogs instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
  }

  private Dialogs_MembersInjector(Provider<DataStore> dataStoreProvider) {  
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<Dialogs> create(Provider<DataStore> dataStoreProvider) {  
      return new Dialogs_MembersInjector(dataStoreProvider);
  }
}
