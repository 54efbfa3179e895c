/*
 * Factory that builds ActivityWindowDataProviderImpl with the networking object taken from its
 * provider.
 */
package com.fenlazo.cni.verizon.activity.data;

import com.fenlazo.cni.verizon.activity.networking.ActivityWindowNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ActivityWindowDataProviderImpl on every get.
 */
public final class ActivityWindowDataProviderImpl_Factory implements Factory<ActivityWindowDataProviderImpl> {
  public final Provider<? extends ActivityWindowNetworking> networkingProvider;

  public ActivityWindowDataProviderImpl_Factory(Provider<? extends ActivityWindowNetworking> networkingProvider) {
    this.networkingProvider = networkingProvider;
  }

  @Override
  public ActivityWindowDataProviderImpl get() {
    // The provider is asked on every get, so whether providers share one networking object depends
    // on that provider's scope.
    return new ActivityWindowDataProviderImpl(networkingProvider.get());
  }
}
