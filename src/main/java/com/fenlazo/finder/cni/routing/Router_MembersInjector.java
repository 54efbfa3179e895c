/*
 * Dagger members injector that sets a Router's dataStore field from a Provider. create wraps the
 * provider, and each injectMembers call asks the provider for a value and assigns it to the
 * instance.
 */
package com.fenlazo.finder.cni.routing;

import com.fenlazo.finder.cni.util.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Router_MembersInjector implements MembersInjector<Router> {
  private final Provider<DataStore> dataStoreProvider;

  private Router_MembersInjector(Provider<DataStore> dataStoreProvider) {
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(Router instance) {
    // A null target fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<Router> create(Provider<DataStore> dataStoreProvider) {
    return new Router_MembersInjector(dataStoreProvider);
  }
}
